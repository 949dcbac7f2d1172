/*
 * Holds string constants as @JvmField vars, so Java code sees them as plain static fields and any
 * code can reassign them while the app runs. None is a const, so callers read the current value
 * each time.
 */
package app.strings2

object StringNames {

	@JvmField var OBJ_TAG: String =
		"obj"

	@JvmField var SINT32_LIST_TYPE: String =
		"SINT32_LIST"

	@JvmField var METHOD_PREFIX: String =
		"Method "

	/**
	 * Ends with an open "(0x", so whatever is appended comes right after it with no space.
	 */
	@JvmField var SURROGATE_ERROR_PREFIX: String =
		"Unmatched second part of surrogate pair (0x"

	/**
	 * The "$0" stays literal because a dollar sign followed by a digit does not start a Kotlin
	 * string template.
	 */
	@JvmField var OUTER_THIS_FIELD: String =
		"this$0"

	@JvmField var COMPONENT_NOT_CREATED: String =
		"Component not created"

	@JvmField var UNKNOWN_VALUE: String =
		"UNKNOWN"

	@JvmField var ACCESSIBILITY_DELEGATE_FIELD: String =
		"mAccessibilityDelegate"

	@JvmField var MONDAY_NAME: String =
		"MONDAY"

	@JvmField var ITERATOR_REMOVE_ERROR: String =
		"Call next() or previous() before removing element from the iterator."

	@JvmField var SHORT_KEY: String =
		"zzg"

	@JvmField var LAST_UPLOAD_ATTEMPT_KEY: String =
		"last_upload_attempt"

	@JvmField var API_NOT_CONNECTED_MSG: String =
		"API_NOT_CONNECTED"

	@JvmField var ZERO_SLASH_PREFIX: String =
		"0/"

	@JvmField var DATABASE_CONFIG_KEY: String =
		"databaseConfiguration"

	/**
	 * Starts with a space, so it can be appended straight after the preceding word.
	 */
	@JvmField var REGISTERED_SUFFIX: String =
		" registered."

	@JvmField var STREAM_GIF_DECODER_TAG: String =
		"StreamGifDecoder"

	@JvmField var ADDED_PREFIX: String =
		"mAdded="

	/**
	 * Holds two characters, a question mark followed by a hash.
	 */
	@JvmField var QUERY_FRAGMENT_SEPARATOR: String =
		"?#"

	@JvmField var RESUME_BEFORE_INVOKE_MSG: String =
		"call to 'resume' before 'invoke' with coroutine"

	@JvmField var PAGE_KEY: String =
		"page"

	@JvmField var PICKER_DIALOG_TAG: String =
		"PickerDialogFragment"

	/**
	 * Starts with a comma and a space, so it reads correctly when appended after earlier text.
	 */
	@JvmField var COORDINATE_SEPARATOR: String =
		", mCoordinate="

	@JvmField var SITE_TYPE: String =
		"SITE"

	@JvmField var FIS_ERROR_TAG: String =
		"FisError"

	@JvmField var MUTABLE_LIST_CLASS_NAME: String =
		"kotlin.collections.MutableList"

	@JvmField var URI_RESOLVE_ERROR: String =
		"Failed to obtain context or unrecognized Uri format for: "

	@JvmField var INVALID_RANGE_PREFIX: String =
		"Invalid range: "

	@JvmField var SERVER_STREAMING_TYPE: String =
		"SERVER_STREAMING"

	@JvmField var APPLICATION_CONTEXT_NAME: String =
		"applicationContext"

	@JvmField var GREATER_THAN: String =
		">"

	@JvmField var PROFILE_REF_PATH: String =
		"/data/misc/profiles/ref/"

	@JvmField var GENERATOR_TYPE_PREFIX: String =
		"Generator of type "

	/**
	 * SINGLE_C and ALT_C hold equal text but are separate fields, and reassigning one leaves the
	 * other unchanged.
	 */
	@JvmField var SINGLE_C: String =
		"c"

	@JvmField var CONTENT_KEY: String =
		"content"

	@JvmField var FAB_TAG: String =
		"FloatingActionButton"

	@JvmField var URL_ENCODE_ERROR_SUFFIX: String =
		" cannot be URL encoded"

	@JvmField var CONTEXT_KEY: String =
		"context"

	@JvmField var DELETE_METHOD: String =
		"DELETE"

	@JvmField var VOICE_SEARCH_NOT_FOUND: String =
		"Could not find voice search activity"

	@JvmField var IMPOSSIBLE_MSG: String =
		"impossible"

	@JvmField var TOKEN_LATEST_QUERY_KEY: String =
		"tokenLatestQuery"

	@JvmField var ALT_C: String =
		"c"

	@JvmField var SESSION_UPDATE_PREFIX: String =
		"Session update received: "

	/**
	 * Holds the source text of an expression as a plain string; nothing here evaluates it.
	 */
	@JvmField var CURSOR_COLUMN_EXPR: String =
		"cursor.getString(fromColumnIndex)"

	@JvmField var DATA_LOSS_MERGE_ERROR: String =
		"Data loss. Failed to merge raw event. appId"

}
