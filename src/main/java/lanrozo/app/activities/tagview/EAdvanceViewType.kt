/*
 * Three modes that decide how the advanced tag editor starts.
 */
package lanrozo.app.activities.tagview

/**
 * What the advanced editor opens for: a new set from a seed tag, a new empty set, or an existing set.
 */
enum class EAdvanceViewType {
    CREATE, EDIT, ADVANCE_CREATE
}
