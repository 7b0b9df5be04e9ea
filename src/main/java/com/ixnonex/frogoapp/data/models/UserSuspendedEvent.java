/*
 * Empty marker class whose type alone signals the event.
 */
package com.ixnonex.frogoapp.data.models;

public class UserSuspendedEvent {}
