// Stand-in for the ad networks' servers (outside services that can't be had here): what they would
// answer is read from stubs/ad-servers.properties; a run may change an answer with -Dkey=value.
package standin;

import android.util.Log;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public final class AdServers {

    public static Properties answers() {
        Properties answers = new Properties();
        try (Reader in = new FileReader("stubs/ad-servers.properties")) {
            answers.load(in);
        } catch (IOException e) {
            Log.w("AdServers", "no answer from the ad servers", e);
        }
        answers.putAll(System.getProperties());
        return answers;
    }
}
