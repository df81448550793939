/*
 * Converts between Boolean values and JSON text in both directions. write prints true, false or
 * null, and deserialize turns the lexer's current token into a Boolean. Tokens it does not
 * recognize fall back to a full parse and a cast. INSTANCE is one shared instance with no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public final class BooleanCodec implements Deserializer, ObjectSerializer {
    public static final BooleanCodec INSTANCE = new BooleanCodec();

    @Override
    public final void write(JsonSerializer jsonSerializer, Object obj, Object obj2, Type type) {
        JsonWriter jsonWriter = jsonSerializer.out;
        Boolean bool = (Boolean) obj;
        String str = "null";
        // A null Boolean prints null, unless the writer's feature mask includes
        // WriteNullBooleanAsFalse, in which case it prints false.
        if (bool == null) {
            if ((jsonWriter.features & SerializerFeature.WriteNullBooleanAsFalse.mask) != 0) {
                str = "false";
            }
            jsonWriter.write(str);
        } else if (bool.booleanValue()) {
            jsonWriter.write("true");
        } else {
            jsonWriter.write("false");
        }
    }

    @Override
    public final <T> T deserialize(JsonParser jsonParser, Type type, Object obj) {
        JsonLexer jsonLexer = jsonParser.lexer;
        int i = jsonLexer.token();
        boolean z = true;
        // Token 6 gives true and token 7 gives false. Token 2 reads the integer value and gives
        // true only for 1, so 0 or 5 give false. Each of these three advances the lexer with
        // nextToken(16). Any other token is parsed whole and passed to TypeUtils.cast, and a
        // parsed null returns null.
        if (i != 6) {
            if (i != 7) {
                if (i != 2) {
                    Object parse = jsonParser.parse(null);
                    if (parse == null) {
                        return null;
                    }
                    return (T) TypeUtils.cast(parse);
                } else if (jsonLexer.intValue() != 1) {
                    z = false;
                }
            } else {
                z = false;
            }
            jsonLexer.nextToken(16);
        } else {
            jsonLexer.nextToken(16);
        }
        return (T) Boolean.valueOf(z);
    }
}
