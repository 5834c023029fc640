/*
 * Checks the JSON that Gson writes for UsageLogRequestModel: the key names its fields carry, their
 * order, and which parts are left out.
 */
package com.galratix.games.api.store

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class UsageLogRequestModelTest {

    @Test
    fun gsonWritesTheAnnotatedKeysAndLeavesUnsetObjectsOut() {
        val model = UsageLogRequestModel().apply {
            setSdkInfo(UsageLogRequestModel.SdkInfo().apply {
                setVersion("2.3.0")
                setAppId("app")
                setUserId("uuid-1")
                setGameEngineVersion("unity")
            })
            setEvent(UsageLogRequestModel.Event().apply { setKind("launch"); setName("start") })
        }

        // is_sandbox is never set yet comes out as false, while the unset error object is absent
        // because Gson drops null fields by default. Matching the exact string also pins the key
        // order.
        assertEquals(
            """{"sdk_info":{"ver":"2.3.0","app_id":"app","is_sandbox":false,"user_uuid":"uuid-1","gameEngineVersion":"unity"},""" +
                """"event":{"kind":"launch","name":"start"}}""",
            Gson().toJson(model)
        )
    }

    @Test
    fun errorKeysAreSnakeCaseStrings() {
        val model = UsageLogRequestModel().apply {
            setError(UsageLogRequestModel.Error().apply {
                setKind("api"); setErrorNumber("E1"); setHttpStatus("500"); setRawJson("""{"a":1}""")
            })
        }

        // http_status stays a string, and raw_json is written as an escaped string rather than as
        // a nested object.
        assertEquals(
            """{"error":{"kind":"api","error_number":"E1","http_status":"500","raw_json":"{\"a\":1}"}}""",
            Gson().toJson(model)
        )
    }
}
