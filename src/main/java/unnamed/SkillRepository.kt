package unnamed

import java.io.File
import org.json.JSONObject

/**
 * Skills on disk: each directory under [root] holding a SKILL.md is one skill, its id the
 * directory name; the enabled flags live in root/.states.json.
 */
class SkillRepository(val root: File) {
    val catalog = Catalog()
    val parser = Parser()
    val states = States()

    inner class Catalog {
        fun lookup(id: String): LocalSkill? = findSkill(id)
    }

    class Parser {
        // The "name:" and "description:" lines of the leading "---" block; the id stands in for a missing name.
        fun parse(id: String, content: String): NameDescription = SharingStartedKind.parseFrontMatter(id, content)
    }

    inner class States {
        private val file get() = File(root, ".states.json")

        fun read(): Map<String, Boolean> {
            // A missing or malformed file gives an empty map, so every skill reads as enabled.
            val json = runCatching { JSONObject(file.readText()) }.getOrNull() ?: return emptyMap()
            // A value that is not a boolean reads as true.
            return json.keys().asSequence().associateWith { json.optBoolean(it, true) }
        }

        fun write(states: Map<String, Boolean>) {
            // The root may not exist yet. The whole file is replaced on each write.
            root.mkdirs()
            file.writeText(JSONObject(states).toString())
        }
    }

    fun findSkill(id: String): LocalSkill? {
        val directory = File(root, id)
        val file = File(directory, "SKILL.md")
        // Rejects blank ids, ids containing '/', and names starting with '.', so .states.json, "."
        // and ".." never list as skills.
        if (id.isBlank() || id.contains('/') || id.startsWith(".") || !file.isFile) return null
        return LocalSkill(id, file, directory, "local")
    }

    fun notFound(id: String): SkillError = SkillError("Skill not found: $id")

    fun listAll(): List<SkillDto> {
        val enabled = states.read()
        // Entries are sorted by file name, and entries without a SKILL.md are skipped. Each
        // SKILL.md is read in full on every call.
        return (root.listFiles() ?: emptyArray()).sortedBy { it.name }.mapNotNull { findSkill(it.name) }.map { skill ->
            val metadata = parser.parse(skill.id, skill.file.readText())
            SkillDto(
                skill.id, metadata.name, metadata.description, "${skill.id}/SKILL.md",
                skill.file.canonicalPath, skill.directory.canonicalPath, enabled[skill.id] ?: true,
            )
        }
    }

    // Copies a skill directory (or a single SKILL.md file) into the root; an existing skill is
    // replaced only when asUpdate is set.
    fun importSkill(file: File, asUpdate: Boolean): SkillImportOutcome {
        // For a file, the id is its parent directory's name. A file without a parent fails with
        // "Skill not found: <name>".
        val id = if (file.isDirectory) file.name else file.parentFile?.name ?: return ImportFailure(notFound(file.name).message)
        val source = if (file.isDirectory) file else file.parentFile!!
        // Even for a single file, the whole parent folder is copied as long as it holds a
        // SKILL.md.
        if (!File(source, "SKILL.md").isFile) return ImportCancelled
        val target = File(root, id)
        // Without asUpdate, an existing skill is left untouched.
        if (target.exists() && !asUpdate) return ImportConflict(id)
        return try {
            // Deleting first leaves no files from the old version among the new ones.
            target.deleteRecursively()
            source.copyRecursively(target, overwrite = true)
            ImportSuccess
        } catch (e: java.io.IOException) {
            ImportFailure(e.message)
        }
    }

    /**
     * Only creates the root; no skill is written.
     */
    fun seedDefaults() {
        root.mkdirs()
    }
}

class NameDescription(val name: String, val description: String)

class LocalSkill(val id: String, val file: File, val directory: File, val source: String)

class SkillRecord(
    val id: String, val name: String, val description: String, val source: String,
    val path: String, val directory: String, val content: String, val enabled: Boolean,
)

class SkillError(val message: String)
