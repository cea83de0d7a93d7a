/*
 * Feeds typed lines to the console steps through the test Launcher, then checks what the steps
 * print and which installer variables they set. The password steps must refuse blank and unequal
 * input. The question steps must repeat until they get Y or N.
 */
package coldfusion.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import host.Launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConsolePromptTest {

    /** Walks the steps on the typed lines; the walk must end without asking for more. */
    static String walk(String input, Object... steps) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each walk uses a new Launcher with only $LICENSE_MODE$ set to developer. The typed lines
        // are its input, and everything printed is collected in out.
        new Launcher(Map.of("$LICENSE_MODE$", "developer"), new ByteArrayInputStream(input.getBytes()), new PrintStream(out))
                .walk(List.of(steps));
        return out.toString();
    }

    static Object var(String name) {
        return InstallerProxy.getVariables().get(name);
    }

    @Test
    void adminPasswordRefusesBlankAndUnequalThenStoresBoth() throws Exception {
        // Trace: the first pair is whitespace and is refused as blank; "secret"/"other" differ and
        // are refused; the third pair matches and is stored.
        String out = walk(" \n \nsecret\nother\nsecret\nsecret\n", new MacromediaAdminPasswordConsole());
        assertTrue(out.contains("Administrator Password"), out);
        assertTrue(out.contains("The password cannot be blank."), out);
        assertTrue(out.contains("The two passwords must be the same."), out);
        assertEquals("secret", var("ADMIN_PASSWORD"));
        assertEquals("secret", var("ADMIN_PASSWORD_1"));
    }

    @Test
    void managementPasswordAsksNameAgainAfterEmpty() throws Exception {
        // The empty first line gives the blank-name message, so "admin" answers the repeated name
        // prompt and "pw" fills both password prompts.
        String out = walk("\nadmin\npw\npw\n", new MacromediaJMCPasswordConsole());
        assertTrue(out.contains("The user name cannot be blank."), out);
        assertEquals("admin", var("JMC_USERNAME"));
        assertEquals("pw", var("JMC_PASSWORD"));
        assertEquals("", var("JRUN_SERIALNUMBER"));
    }

    @Test
    void questionsSetTheirVariablesAndJRunYesGoesBack() throws Exception {
        // Trace: "y" answers the first question; "x" is neither Y nor N, so the second question is
        // asked again and "Y" answers it; "n" answers the third.
        walk("y\nx\nY\nn\n", new MacromediaCF45or5QuestionConsole(), new MacromediaCFMXQuestionConsole(),
                new MacromediaJRunQuestionConsole());
        assertEquals("1", var("CF5_INSTALLED_PROMPT_BOOLEAN_1"));
        assertEquals("0", var("CF5_INSTALLED_PROMPT_BOOLEAN_2"));
        assertEquals("true", var("PREV_CFMX_DETECTION"));

        // Yes on the last question goes back to the one before, which is asked again.
        walk("N\ny\ny\nn\nN\n", new MacromediaCF45or5QuestionConsole(), new MacromediaCFMXQuestionConsole(),
                new MacromediaJRunQuestionConsole());
        // Trace: "N" answers the first question, "y" the second, and "y" the third, which steps
        // back. The second is then asked again and gets "n", which sets the detection to false;
        // "N" ends the walk.
        assertEquals("0", var("CF5_INSTALLED_PROMPT_BOOLEAN_1"));
        assertEquals("1", var("CF5_INSTALLED_PROMPT_BOOLEAN_2"));
        assertEquals("false", var("PREV_CFMX_DETECTION"));
    }
}
