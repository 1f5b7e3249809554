/*
 * Widget kinds that payload widgetType text maps to after uppercasing.
 */
package money.com.invoicemanager.feature.widget.domain.model

enum class WidgetType {
    IMAGE_XL,
    IMAGE_MD,
    IMAGE_SM,
    COMPOSITE,
}
