/*
 * Concrete unchecked subtype of the base exception with only the implicit no-argument constructor,
 * so it never carries a message.
 */
package com.norvetra.video.player.pherialize.exceptions;

public class UnserializeException extends PherializeException
{

}
