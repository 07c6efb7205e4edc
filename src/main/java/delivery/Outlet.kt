/*
 * Declares an Element that also exposes an OutletTarget through getOutlet.
 */
package delivery

import model.Element
import targets.OutletTarget

interface Outlet : Element {
  fun getOutlet(): OutletTarget
}
