package com.didi.beatles.im.basemvp

/**
 * The view side of an IM page kit: what its presenter drives.
 */
interface IIMView
