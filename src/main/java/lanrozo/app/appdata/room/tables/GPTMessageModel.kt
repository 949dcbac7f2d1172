/*
 * The key pairs userId and messageId, yet messageId alone is unique, so inserting a repeated
 * messageId replaces that message under any user.
 */
package lanrozo.app.appdata.room.tables

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import lanrozo.app.enums.GPTMessageType

@Keep
@Entity(primaryKeys = ["userId", "messageId"], indices = [Index(value = ["messageId"], unique = true) ])
data class GPTMessageModel(
    val userId : String,
    val messageId : String,
    var message : String,
    val type : GPTMessageType,
    val creationTime : Long,
)
