/*
 * Declares an empty class with no fields or methods.
 */
package com.telnovel.game.ui.customview.fastscroll;

public class FastScrollHelper {
}
