/*
 * Has no fields; only its type identifies this message.
 */
package com.calvotro.ihour.models;

public class MessageTimeTick
{
}
