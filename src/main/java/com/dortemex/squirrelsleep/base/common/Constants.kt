/*
 * Bundle argument keys shared by the dialog fragments in this package, which write them in their
 * newInstance factories and read them back in their getters and overrides.
 */
package com.dortemex.squirrelsleep.base.common

const val keepScreenOn = "KEEP_SCREEN_ON"

const val outSideClickAble = "OUT_SIDE_CLICK_ABLE"

const val canCloseClickOutside = "CAN_CLOSE_CLICK_OUTSIDE"

const val backPressedCancel = "BACK_PRESSED_CANCEL"

const val message = "MESSAGE"

const val isCloseVisible = "IS_CLOSE_VISIBLE"

const val isBtnVisible = "IS_BTN_VISIBLE"

const val leftMessage = "LEFT_MESSAGE"

const val rightMessage = "RIGHT_MESSAGE"

const val messageHint = "MESSAGE_HINT"

const val btnString = "BTN_STRING"

const val titleString = "TITLE_STRING"

const val contentString = "CONTENT_STRING"
