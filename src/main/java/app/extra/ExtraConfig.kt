package app.extra

/**
 * Extra settings that GOConfig carries to GlobalOneState; the app sets none.
 */
class ExtraConfig
