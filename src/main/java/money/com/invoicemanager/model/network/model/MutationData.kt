package money.com.invoicemanager.model.network.model

import com.google.gson.Gson

/**
 * Variables of the member-profile mutation (updateMember): only the values that were given are
 * sent. fieldsString selects the fields the reply carries back: id, and each field that changes.
 */
class MutationData private constructor(private val variables: Map<String, String>) {

    val fieldsString: String
        get() = (listOf("id") + variables.keys.map { FIELDS.getValue(it) }).distinct().joinToString(" ")

    fun toJsonString(): String = Gson().toJson(variables)

    class Builder(
        private val headImagePath: String? = null,
        private val nickName: String? = null,
        private val name: String? = null,
    ) {
        fun build(): MutationData = MutationData(
            listOf("headImagePath" to headImagePath, "nickName" to nickName, "name" to name)
                .filter { it.second != null }
                .associate { it.first to it.second!! }
        )
    }

    private companion object {
        val FIELDS = mapOf("headImagePath" to "image", "nickName" to "nickname", "name" to "name")
    }
}
