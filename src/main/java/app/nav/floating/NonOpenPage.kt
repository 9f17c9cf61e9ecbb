/*
 * Empty class registered under the route "/nonOpenPage", holding no behaviour.
 */
package app.nav.floating

import router.PageRoute

@PageRoute("/nonOpenPage")
class NonOpenPage {
}
