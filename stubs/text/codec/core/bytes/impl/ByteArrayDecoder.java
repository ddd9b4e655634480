// Stand-in for text.codec.core.bytes.impl.ByteArrayDecoder, the string obfuscator's runtime that StringDecryptor
// calls, which no registry serves. It decodes nothing: it gives the bytes back as text, so every hidden string
// (all are given as empty bytes) is empty at run time.
package text.codec.core.bytes.impl;

import java.nio.charset.StandardCharsets;

public final class ByteArrayDecoder {
    public String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
