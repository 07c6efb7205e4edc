// Stand-in for the types the decompiled delivery interfaces (delivery/Connector.kt,
// delivery/Outlet.kt) name: they come from a library the decompiler renamed and that can't be
// identified, so only the declarations exist; no member of them is called.
package queues

interface DeliveryQueue {
    interface Entry
}
