package money.com.invoicemanager.feature.carrier.domain.model

sealed class ListSection<out T, out D> {

    data class Title<T, D>(val section: T, val contents: List<D>) : ListSection<T, D>() {
    }

    data class Content<T, D>(val section: T, val data: D) : ListSection<T, D>() {
    }

    companion object {
        /**
         * Groups consecutive pairs sharing the same section into a title
         * followed by one content entry per item of the group's last pair.
         */
        fun <T, D> buildSections(list: List<Pair<T, List<D>>>): List<ListSection<T, D>> {
            val result = mutableListOf<ListSection<T, D>>()

            var index = 0
            while (index < list.size) {
                // Collects the run of pairs, starting at index, whose section equals the section
                // at index.
                val take = list.subList(index, list.size).takeWhile { it.first == list[index].first }
                // Only the run's last pair supplies the title's contents and the content rows.
                val pair = take.last()
                val section = pair.first
                val contents = pair.second
                result += Title(section = section, contents = contents)
                result += contents.map { Content(section = section, data = it) }
                index += take.size
            }
            return result
        }
    }
}
