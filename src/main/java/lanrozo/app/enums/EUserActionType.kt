/*
 * User action kinds with string values; SAVE's value is an imported constant.
 */
package lanrozo.app.enums

import io.grpc.inprocess.wqON.zYoVbSrJBj

enum class EUserActionType(val value: String){
    COPY("copy"),
    ANALYZE("analyze"),
    SAVE(zYoVbSrJBj.hEjvJqMQrNQdovy),
    CREATE("create")

}
