/*
 * Holds two single prize strings and two lists of prize strings.
 */
package app.prize

data class NormalPrize(
  val superSpecial: String,
  val special: String,
  val first: List<String>,
  val extraSix: List<String>
)
