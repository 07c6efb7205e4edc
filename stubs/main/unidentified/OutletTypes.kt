// Stand-ins for the types of the unidentified library behind delivery/Outlet.kt; declared only.
package model

interface Element
