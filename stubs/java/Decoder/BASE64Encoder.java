// Stand-in for the Decoder BASE64 jar the app bundled: Base64 with a line break every 76 characters.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(data);
    }
}
