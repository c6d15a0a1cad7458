/*
 * Declares no members of its own, so all its behavior comes from BaseViewModel2.
 */
package app.home;

import base.BaseViewModel2;

public final class HomeViewModel extends BaseViewModel2 {
}
