/*
 * Wraps a JavaElement as a BalloonStateProvider by storing it as an n_2; getState returns that
 * same element.
 */
package app.reflect.source

import app.model.BalloonStateProvider
import app.model.ExternalSourceFactory
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import objectmethods.JavaElement

object JavaSourceFactory: ExternalSourceFactory {
  override fun createSource(javaElement: JavaElement): BalloonStateProvider {
    // The cast throws ClassCastException when the element is not an n_2.
    return JavaSourceElement(javaElement as n_2)
  }

  class JavaSourceElement(val javaElement: n_2) : BalloonStateProvider {
    // Elements loaded at runtime are not backed by any source file.
    override fun getSourceFile(): t0_2 = t0_2.a

    override fun getState(): n_2 = javaElement

    /**
     * Prints the wrapper's class name followed by the wrapped element.
     */
    override fun toString(): String {
      return "${JavaSourceElement::class.java.name}: ${getState()}"
    }
  }
}
