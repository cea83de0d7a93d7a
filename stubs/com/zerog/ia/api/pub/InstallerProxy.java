package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the installer host's proxy. Every proxy shares one table of installer variables,
 * where a name with or without its surrounding '$' is the same variable. Custom code strings come
 * from coldfusion/install/custom_code.properties on the classpath.
 */
public class InstallerProxy {

    static final Map<String, Object> variables = new TreeMap<String, Object>();
    /** The host's services, filled by the launcher. */
    public static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    /** Folder that holds the installer's Ant scripts and properties files. */
    public static File scriptsFolder = new File(System.getProperty("installer.scripts", "."));

    private static final Pattern VARIABLE = Pattern.compile("\\$([A-Za-z0-9_]+)\\$");
    private static Properties strings;

    static String key(String name) {
        return name.replaceAll("^\\$|\\$$", "");
    }

    public Object getVariable(String name) {
        return variables.get(key(name));
    }

    public void setVariable(String name, Object value) {
        variables.put(key(name), value);
    }

    /** Every variable, by name without its '$'. */
    public static Map<String, Object> getVariables() {
        return variables;
    }

    /** Replaces each $NAME$ with its value; an unset one gives "". */
    public String substitute(String text) {
        if (text == null)
            return null;
        Matcher m = VARIABLE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object value = variables.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The custom code string for a key; a missing key gives "". */
    public String getValue(String key) {
        if (strings == null) {
            strings = new Properties();
            InputStream in = InstallerProxy.class.getResourceAsStream("/coldfusion/install/custom_code.properties");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    strings.load(r);
                } catch (IOException e) {
                }
            }
        }
        return strings.getProperty(key, "");
    }

    public Object getService(Class c) {
        return services.get(c);
    }

    /** Looks on the classpath first, else takes the file of the same name from the scripts folder. */
    public URL getResource(String name) {
        URL url = InstallerProxy.class.getClassLoader().getResource(name);
        if (url != null)
            return url;
        File f = new File(scriptsFolder, new File(name).getName());
        try {
            return f.isFile() ? f.toURI().toURL() : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Copies the content to a new temporary file, keeping the file's extension. */
    public File saveURLContentToFile(URL url) throws IOException {
        if (url == null)
            throw new IOException("No such resource");
        String name = new File(url.getPath()).getName();
        File f = File.createTempFile("res", name.substring(Math.max(0, name.lastIndexOf('.'))));
        f.deleteOnExit();
        try (InputStream in = url.openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }
}
