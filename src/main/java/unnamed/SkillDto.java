/*
 * Immutable record of one skill's id, name, description, three path strings and enabled flag.
 * Equality, hash and string form each cover all seven fields.
 */
package unnamed;

public final class SkillDto {
    public final String id;
    public final String name;
    public final String description;
    public final String relativePath;
    public final String absolutePath;
    public final String absoluteDir;
    public final boolean enabled;

    public SkillDto(String id, String name, String description, String relativePath,
            String absolutePath, String absoluteDir, boolean enabled) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.relativePath = relativePath;
        this.absolutePath = absolutePath;
        this.absoluteDir = absoluteDir;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkillDto)) {
            return false;
        }
        SkillDto skillDto = (SkillDto) obj;
        // String fields are compared with equals on this object's values, so they must be non-null
        // here.
        return this.id.equals(skillDto.id)
                && this.name.equals(skillDto.name)
                && this.description.equals(skillDto.description)
                && this.relativePath.equals(skillDto.relativePath)
                && this.absolutePath.equals(skillDto.absolutePath)
                && this.absoluteDir.equals(skillDto.absoluteDir)
                && this.enabled == skillDto.enabled;
    }

    @Override
    public final int hashCode() {
        // Combines the same seven fields as equals, in declaration order with multiplier 31, with
        // the enabled flag's hash added last, so equal objects hash alike.
        return (Boolean.hashCode(this.enabled) + HashKt.combine(HashKt.combine(HashKt.combine(HashKt.combine(HashKt.combine(this.id.hashCode() * 31, this.name, 31), this.description, 31), this.relativePath, 31), this.absolutePath, 31), this.absoluteDir, 31));
    }

    @Override
    public final String toString() {
        // The printed form is labelled RuntimeSkillMetadata rather than the class name, which
        // matters when searching logs.
        StringBuilder coName = StringsUtil.buildPrefix("RuntimeSkillMetadata(id=", this.id, ", name=", this.name, ", description=");
        StringsUtil.appendPart(coName, this.description, ", relativePath=", this.relativePath, ", absolutePath=");
        StringsUtil.appendPart(coName, this.absolutePath, ", absoluteDir=", this.absoluteDir, ", enabled=");
        return StringsUtil.finishBuilder(coName, this.enabled, ")");
    }
}
