/*
 * Describes a clickable modifier as a plain value. create builds a ClickableElementNode from the
 * seven fields. update hands the same fields to an existing node's J1, so the node is reused and
 * not rebuilt. equals and hashCode let the framework tell whether a new element matches the
 * previous one.
 */
package unnamed

internal class ClickableElement2(
    val interactionSource: ClickInteractionSource?,
    val indication: ClickIndication?,
    val enabled: Boolean,
    val focusable: Boolean,
    val onClickLabel: String?,
    val role: ClickRole?,
    val onClick: ComposeModifier,
) : ModifierNodeElement<ClickableElementNode>() {

    override fun create() =
        ClickableElementNode(interactionSource, indication, enabled, focusable, onClickLabel, role, onClick)

    override fun update(node: ClickableElementNode) = node.J1(interactionSource, indication, enabled, focusable, onClickLabel, role, onClick)

    /**
     * Fields are compared by equality, except onClick, which is compared by identity. A new
     * onClick instance therefore counts as a change even if it is equal to the old one.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ClickableElement2 -> false
        else -> this.interactionSource == other.interactionSource &&
                this.indication == other.indication &&
                this.enabled == other.enabled &&
                this.focusable == other.focusable &&
                this.onClickLabel == other.onClickLabel &&
                this.role == other.role &&
                this.onClick === other.onClick
    }

    /**
     * Return a hash code value for the object.
     */
    override fun hashCode(): Int {
        // interactionSource may be null; Kotlin's nullable hashCode gives 0 for null, matching the
        // explicit ?: 0 used below.
        var result = interactionSource.hashCode()
        result = 31 * result + (indication?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + (onClickLabel?.hashCode() ?: 0)
        // role contributes through its value field rather than through its own hashCode.
        result = 31 * result + (role?.value?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }
}
