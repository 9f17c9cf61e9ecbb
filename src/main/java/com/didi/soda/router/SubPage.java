/*
 * Empty class registered under the page route name "SubPage" through the PageRoute annotation.
 */
package com.didi.soda.router;

import routing.PageRoute;

@PageRoute("SubPage")
public class SubPage {

}
