package com.didi.beatles.im.access.style.custom

/**
 * Base of the views a business puts into the chat pages in place of the default ones.
 */
abstract class IMCustomView
