/*
 * Concrete unchecked subtype of the shared base exception that can carry an optional message up
 * the chain.
 */
package com.norvetra.video.player.pherialize.exceptions;

public class SerializeException extends PherializeException
{
    public SerializeException()
    {
    }

    public SerializeException(String message)
    {
        super(message);
    }
}
