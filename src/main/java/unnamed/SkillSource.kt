package unnamed

/**
 * 单个 Skill 来源。
 */
interface SkillSource {

    val name: String
    val id: String

    /** 来源描述。 */
    val description: String

    /**
     * getTool and getResource return nullable items, so callers must handle a name with no match.
     */
    val source: SkillSourceKind

    /** 根据 Tool 名称获取 Tool */
    fun getTool(name: String): SkillItem?

    /** 根据 Resource 名称获取 Resource */
    fun getResource(name: String): SkillItem?

    /** 刷新并解析当前来源内所有 Skill。 */
    suspend fun refresh()
}
