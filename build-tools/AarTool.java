/*
 * Unpacks library archives from the aars/main and aars/test folders under the target directory,
 * then runs aapt package once. unpackAll walks each archive in sorted name order. It merges class
 * jars into a class output folder and copies res/ entries into a folder per archive. For main
 * archives only, it also gathers each manifest package that has resources. main must run the main
 * pass first, because that pass fills resDirs and packages, which the command reads; the test pass
 * gets null for both and so only extracts classes.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper: unpacks the AARs that maven-dependency-plugin copied (classes.jar and libs/*.jar into
 * target/classes, test AARs into target/test-classes, res/ into target/aar/NAME/res), then runs aapt once
 * over the app's res and every library's res, writing R classes and the resource package.
 * Args: targetDir srcMainDir aapt frameworkRes
 */
public class AarTool {

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path srcMain = Path.of(args[1]);
        String aapt = args[2];
        String frameworkRes = args[3];

        List<String> resDirs = new ArrayList<>();
        // LinkedHashSet keeps first-seen order and drops a package name that two archives declare,
        // so --extra-packages lists each name once.
        Set<String> packages = new LinkedHashSet<>();
        unpackAll(target.resolve("aars/main"), target.resolve("classes"), target, resDirs, packages);
        // Test archives add classes to test-classes only; none of their resources or packages
        // reach aapt.
        unpackAll(target.resolve("aars/test"), target.resolve("test-classes"), target, null, null);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>();
        cmd.add(aapt);
        cmd.add("package");
        cmd.add("-f");
        cmd.add("-m");
        // --auto-add-overlay lets a library res folder add resources that the app's res folder
        // does not declare, rather than aapt rejecting them.
        cmd.add("--auto-add-overlay");
        cmd.add("-M");
        cmd.add(srcMain.resolve("AndroidManifest.xml").toString());
        cmd.add("-I");
        cmd.add(frameworkRes);
        // The app's res folder goes first; aapt takes the first match from left to right, so app
        // resources win over library resources of the same name.
        cmd.add("-S");
        cmd.add(srcMain.resolve("res").toString());
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        if (!packages.isEmpty()) {
            // This makes aapt write an R class in each library package as well; two packages a.b
            // and c.d are passed as "a.b:c.d".
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.add("-J");
        cmd.add(rDir.toString());
        cmd.add("-F");
        cmd.add(target.resolve("resources.ap_").toString());
        // inheritIO sends aapt's output and errors to this build's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A non-zero exit code from aapt is turned into an exception, so the build step fails.
        if (rc != 0) {
            throw new IllegalStateException("aapt failed: " + rc);
        }
    }

    /**
     * Extracts every .aar in one folder. When resDirs and packages are null, resource copying and
     * manifest reading are both off.
     */
    private static void unpackAll(Path aarDir, Path classesDir, Path target, List<String> resDirs,
                                  Set<String> packages) throws IOException {
        // A missing folder returns before classesDir is created, so a build with no test archives
        // makes no test-classes folder here.
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        Files.createDirectories(classesDir);
        File[] aars = aarDir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) {
            return;
        }
        // Sorting fixes the order, so when two archives hold the same file path, the later name in
        // sort order overwrites the earlier one.
        java.util.Arrays.sort(aars);
        for (File aar : aars) {
            // Only a trailing .aar is stripped, so foo-1.0.aar names the folder
            // target/aar/foo-1.0.
            String name = aar.getName().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                boolean hasRes = false;
                Path resOut = target.resolve("aar").resolve(name);
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    // Matches classes.jar at the top level and any .jar at any depth under libs/.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipJar(in, classesDir);
                        }
                    } else if (resDirs != null && n.startsWith("res/")) {
                        hasRes = true;
                        // Entries keep their res/ prefix, which is why the folder added later is
                        // resOut/res.
                        Path out = resOut.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (packages != null && n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            // Takes the first package="..." attribute in the manifest text; only
                            // double quotes are matched.
                            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
                            // hasResLater scans the whole archive, so the result does not depend
                            // on whether the manifest entry comes before or after the res/
                            // entries.
                            if (m.find() && hasResLater(zip)) {
                                packages.add(m.group(1));
                            }
                        }
                    }
                }
                // hasRes can only be true when resDirs is non-null, so this add never runs on the
                // test pass.
                if (hasRes) {
                    resDirs.add(resOut.resolve("res").toString());
                }
            }
        }
    }

    /**
     * Despite the name, this checks every entry and not only those after the current one; it
     * returns true at the first non-directory res/ entry.
     */
    private static boolean hasResLater(ZipFile zip) {
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry e = entries.nextElement();
            if (!e.isDirectory() && e.getName().startsWith("res/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a nested jar as a stream, without writing it to disk first.
     */
    private static void unzipJar(InputStream jar, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            // META-INF is skipped, so manifests and signature files from different jars are not
            // merged into the class folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            Path dest = out.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // ZipInputStream ends at the end of the current entry, so each copy writes only that
            // entry's bytes.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
