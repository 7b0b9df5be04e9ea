/*
 * Empty class with no fields or methods; instances differ only by type.
 */
package com.ixnonex.frogoapp.data.models;

public class IdleEvent {
}
