/*
 * Value pair of a package name and an app name, compared and hashed field by field, with null
 * allowed in both.
 */
package unnamed;

public final class LaunchAppArguments {
    public final String packageName;
    public final String appName;

    public LaunchAppArguments(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchAppArguments)) {
            return false;
        }
        LaunchAppArguments that = (LaunchAppArguments) obj;
        if (!java.util.Objects.equals(this.packageName, that.packageName)) {
            return false;
        }
        if (!java.util.Objects.equals(this.appName, that.appName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hash = 31 × hash(packageName) + hash(appName), with null counting as 0. Two nulls give
        // 0, which matches equals, where Objects.equals treats two null fields as equal.
        String str = this.packageName;
        int hash = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.appName;
        return hash + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return HashKt.joinParts("LaunchAppArguments(packageName=", this.packageName, ", appName=", this.appName, ")");
    }
}
