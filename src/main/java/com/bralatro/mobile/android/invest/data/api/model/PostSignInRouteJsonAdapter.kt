/*
 * Converts PostSignInRoute to and from JSON, where access and route are required and dropzone and
 * allAccountsClosureRequestedAt are optional. fromJson reads keys in any order, skips unknown ones
 * and builds the object after closing it. toJson writes all four keys in options order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.AccessLevel
import app.model.OnboardingStep

public class PostSignInRouteJsonAdapter
public constructor(
  moshi: Moshi,
) : JsonAdapter<PostSignInRoute>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access", "route", "dropzone",
      "allAccountsClosureRequestedAt")

  private val accessAdapter: JsonAdapter<AccessLevel> = moshi.adapter(AccessLevel::class.java,
      emptySet(), "access")

  // route and dropzone use separate adapters for the same OnboardingStep type: a null result for
  // route is rejected, while dropzone's result is stored as it comes.
  private val routeAdapter: JsonAdapter<OnboardingStep> = moshi.adapter(OnboardingStep::class.java,
      emptySet(), "route")

  private val dropzoneAdapter: JsonAdapter<OnboardingStep?> =
      moshi.adapter(OnboardingStep::class.java, emptySet(), "dropzone")

  private val closureRequestedAtAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "allAccountsClosureRequestedAt")

  public override fun fromJson(reader: JsonReader): PostSignInRoute {
    var access: AccessLevel? = null
    var route: OnboardingStep? = null
    var dropzone: OnboardingStep? = null
    var allAccountsClosureRequestedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null is fatal only for access and route. For dropzone and
      // allAccountsClosureRequestedAt, a JSON null and an absent key both leave the value null, so
      // {"access":…,"route":…,"dropzone":null} builds a route with a null dropzone.
      when (reader.selectName(options)) {
        0 -> access = accessAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access", "access", reader)
        1 -> route = routeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route", "route", reader)
        2 -> dropzone = dropzoneAdapter.fromJson(reader)
        3 -> allAccountsClosureRequestedAt = closureRequestedAtAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only access and route are checked for absence here, and the optional locals pass through
    // unchanged, possibly null.
    return PostSignInRoute(
        access = access ?: throw Util.missingProperty("access", "access", reader),
        route = route ?: throw Util.missingProperty("route", "route", reader),
        dropzone = dropzone,
        allAccountsClosureRequestedAt = allAccountsClosureRequestedAt
    )
  }

  // A null PostSignInRoute is rejected, so callers that need null output must wrap this adapter
  // with nullSafe().
  public override fun toJson(writer: JsonWriter, value_: PostSignInRoute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access")
    accessAdapter.toJson(writer, value_.access)
    writer.name("route")
    routeAdapter.toJson(writer, value_.route)
    writer.name("dropzone")
    dropzoneAdapter.toJson(writer, value_.dropzone)
    writer.name("allAccountsClosureRequestedAt")
    closureRequestedAtAdapter.toJson(writer, value_.allAccountsClosureRequestedAt)
    writer.endObject()
  }

  // 37 is the exact result length: 21 prefix characters, 15 for "PostSignInRoute" and 1 for the
  // parenthesis.
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PostSignInRoute").append(')') }
}
