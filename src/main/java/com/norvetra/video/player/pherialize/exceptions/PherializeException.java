/*
 * Abstract unchecked base for the two exception types below, so one catch of this type covers
 * both; it offers an empty constructor and one that passes a message to RuntimeException.
 */
package com.norvetra.video.player.pherialize.exceptions;

public abstract class PherializeException extends RuntimeException
{
    public PherializeException()
    {
    }

    public PherializeException(String message)
    {
        super(message);
    }
}
