/*
 * Reads a version header and then, only if that version is compatible with the current one, a
 * protobuf package fragment.
 */
package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
  return use {
    val version = BinaryVersion.read(it)
    val packageFragment = if (version.isCompatibleWithCurrent()) {
      val extensionRegistry = ExtensionRegistryLite.newInstance()
      ProtoRegistrar.register(extensionRegistry)
      val proto = ProtoBuf.PackageFragment.parseFrom(it, extensionRegistry)
      proto
    } else {
      null
    }

    // The version is returned even when the fragment is null, and use closes the stream in both
    // cases.
    packageFragment to version
  }
}
