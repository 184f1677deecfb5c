/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.util;

/**
 * Name styles; VAR_NAME is lower camel case ("zip-uuid", "zip_uuid" and "ZipUuid" give "zipUuid").
 */
public enum NNameFormat {
    VAR_NAME;

    public String format(String name) {
        StringBuilder sb = new StringBuilder();
        for (String word : name.trim().split("[-_\\s]+|(?<=[a-z0-9])(?=[A-Z])")) {
            if (!word.isEmpty()) {
                String lower = word.toLowerCase();
                sb.append(sb.length() == 0 ? lower : Character.toUpperCase(lower.charAt(0)) + lower.substring(1));
            }
        }
        return sb.toString();
    }

    public static boolean equalsIgnoreFormat(String a, String b) {
        return a == null || b == null ? a == b : VAR_NAME.format(a).equals(VAR_NAME.format(b));
    }
}
