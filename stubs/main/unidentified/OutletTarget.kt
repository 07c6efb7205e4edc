// Stand-in for a type of the unidentified library behind delivery/Outlet.kt; declared only.
package targets

interface OutletTarget
