/*
 * Holds the display data for one about-settings item in final fields. equals and hashCode cover
 * all five fields, so two instances built from the same arguments behave as the same state or map
 * key.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId;

public final class AboutSettingsUiState {
    public final AboutSettingsItemId id;
    public final Integer bodyTemplateRes;
    public final String feedbackTitle;
    public final int titleRes;
    public final String uri;

    /**
     * The arguments come in the order id, title resource, URI, body template resource, feedback
     * title, which is not the order the fields are declared in.
     */
    public AboutSettingsUiState(AboutSettingsItemId aboutSettingsItemId, int i, String str, Integer num, String str2) {
        this.id = aboutSettingsItemId;
        this.titleRes = i;
        this.uri = str;
        this.bodyTemplateRes = num;
        this.feedbackTitle = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AboutSettingsUiState)) {
            return false;
        }
        AboutSettingsUiState aboutSettingsUiState = (AboutSettingsUiState) obj;
        // The id is compared by reference. hashCode calls id.hashCode without a null check, so id
        // must be non-null; the three nullable fields go through Objects.equals.
        if (this.id != aboutSettingsUiState.id) {
            return false;
        }
        if (this.titleRes != aboutSettingsUiState.titleRes) {
            return false;
        }
        if (!java.util.Objects.equals(this.uri, aboutSettingsUiState.uri)) {
            return false;
        }
        if (!java.util.Objects.equals(this.bodyTemplateRes, aboutSettingsUiState.bodyTemplateRes)) {
            return false;
        }
        if (!java.util.Objects.equals(this.feedbackTitle, aboutSettingsUiState.feedbackTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, and a null field counts as 0; for example, a
        // null URI adds nothing before the next multiply.
        int iHashCode = ((this.id.hashCode() * 31) + this.titleRes) * 31;
        String str = this.uri;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.bodyTemplateRes;
        int iHashCode3 = (iHashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str2 = this.feedbackTitle;
        return iHashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AboutSettingsItemUiState(id=" + this.id + ", titleRes=" + this.titleRes + ", uri=" + this.uri + ", bodyTemplateRes=" + this.bodyTemplateRes + ", feedbackTitle=" + this.feedbackTitle + ")";
    }
}
