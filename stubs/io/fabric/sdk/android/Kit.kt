// Stand-in for Fabric's Kit (crash-report service, not served): the kit type Fabric.with takes.
package io.fabric.sdk.android

abstract class Kit {
    abstract val identifier: String
}
