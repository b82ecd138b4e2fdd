/*
 * Turns the library archives under target/aar and the app's own resources into one linked resource
 * package by driving aapt2, then checks the app's resource ids against its committed R.java and
 * writes Java R classes for the libraries. main runs the steps in a fixed order: unpack classes,
 * extract and filter each archive's resources, compile them in parallel, write stable ids, link,
 * compare the id tables, and generate library R classes. main sets the static base and target
 * fields first, and committedIds and writeLibraryRClasses read them. aapt2 errors and id
 * mismatches end the build through fail, which exits with status 1.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin at generate-sources (args: basedir, build dir, aapt2, framework-res.apk).
 * 1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes).
 * 2. Copies each AAR's res into target/res, filtered for Android 10's aapt2 (macros inlined, folders above v29
 *    dropped, android:lStar made local), and compiles it and the app's src/main/res with aapt2.
 * 3. Links all into target/app.ap_, the app's ids fixed to the committed R.java (checked after the link).
 * 4. Writes each library's R class from its R.txt with the linked ids into target/generated-sources/r.
 */
public class AndroidResources {
    /**
     * Package name used as the prefix of every stable-id and emitted-id line, inserted into a
     * manifest that has no package, and skipped when library R classes are written.
     */
    static final String APP = "com.galmeto.app";
    /**
     * Set from the first two arguments before any helper runs; committedIds resolves from base and
     * writeLibraryRClasses from target.
     */
    static Path base, target;
    static String aapt2;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = Path.of(args[1]);
        aapt2 = args[2];
        String framework = args[3];
        // stamps holds empty marker files whose modification times tell unpackClasses whether an
        // archive changed since its last unpack.
        Path resDir = target.resolve("res"), stamps = target.resolve("aar/stamps");
        Files.createDirectories(resDir);
        Files.createDirectories(stamps);

        List<Path> main = aars(target.resolve("aar/main"));
        Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test archive whose file name also appears among the main archives is skipped, so that
        // library is unpacked only into target/classes.
        for (Path aar : aars(target.resolve("aar/test")))
            if (!mainNames.contains(aar.getFileName().toString())) unpackClasses(aar, target.resolve("test-classes"), stamps);

        // Maps a manifest package to the R.txt lines of every archive declaring it; two archives
        // with one package merge their symbols, and the TreeMap writes library R classes in
        // package order.
        Map<String, List<String>> libSymbols = new TreeMap<>();
        List<Path> flats = new ArrayList<>();
        // At most two aapt2 compile processes run at once, and the link below starts only after
        // every job has finished.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<?>> jobs = new ArrayList<>();
        for (Path aar : main) {
            unpackClasses(aar, target.resolve("classes"), stamps);
            String name = stripExt(aar);
            Map<String, byte[]> files = new TreeMap<>();
            // Empty defaults mean an archive without a manifest or an R.txt adds no library
            // symbols.
            String manifest = "", rtxt = "";
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    if (e.isDirectory()) continue;
                    // Keys drop the res/ prefix, e.g. values-v21/values.xml, and writeFiltered
                    // needs each key to keep its folder part.
                    if (e.getName().startsWith("res/")) files.put(e.getName().substring(4), z.getInputStream(e).readAllBytes());
                    else if (e.getName().equals("AndroidManifest.xml")) manifest = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    else if (e.getName().equals("R.txt")) rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // The package comes from the first package= attribute in the manifest; with no such
            // attribute, or with a blank R.txt, the library gets no R class.
            if (pm.find() && !rtxt.isBlank())
                libSymbols.computeIfAbsent(pm.group(1), k -> new ArrayList<>()).addAll(rtxt.lines().filter(l -> !l.isBlank()).toList());
            // An archive with no resources still contributes classes and symbols, but it has no
            // .flata to link.
            if (files.isEmpty()) continue;
            Path flata = resDir.resolve(name + ".flata");
            // The archive is added to the link list before the freshness check, so an up-to-date
            // .flata from an earlier build is linked without being recompiled.
            flats.add(flata);
            // Recompiled only when the .flata is missing or not newer than the archive, e.g. when
            // an archive was replaced after the last build.
            if (Files.exists(flata) && Files.getLastModifiedTime(flata).compareTo(Files.getLastModifiedTime(aar)) > 0) continue;
            Path dir = resDir.resolve(name);
            // The old extracted folder is removed first, so files dropped from a newer archive are
            // not compiled again.
            deleteTree(dir);
            // Only androidx core 1.x archives get their lStar declaration rewritten, but
            // writeFiltered strips android:lStar attributes from every archive.
            writeFiltered(files, dir, name.startsWith("androidx.core.core-1"));
            // Each job captures its own dir and flata, so parallel compiles never share a folder
            // or an output file.
            jobs.add(pool.submit(() -> { run(aapt2, "compile", "--dir", dir.toString(), "-o", flata.toString()); return null; }));
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            // The app's resources have no freshness check, so they are recompiled on every build,
            // and app.flata is listed after all library archives.
            Path flata = resDir.resolve("app.flata");
            flats.add(flata);
            jobs.add(pool.submit(() -> { run(aapt2, "compile", "--dir", appRes.toString(), "-o", flata.toString()); return null; }));
        }
        // An aapt2 error exits inside its job through fail. An ExecutionException here wraps
        // another exception, such as an IOException from starting the process, and its message
        // becomes the failure text.
        try {
            for (Future<?> f : jobs) f.get();
        } catch (ExecutionException e) {
            fail(e.getCause().getMessage());
        } finally {
            pool.shutdown();
        }

        // The committed R.java fixes the app's ids: --stable-ids from it, checked against --emit-ids.
        Map<String, Long> committed = committedIds();
        Map<String, String> names = appResourceNames(appRes);
        StringBuilder stable = new StringBuilder();
        // Each committed id becomes one stable-id line, e.g. style/Theme_CricSports with
        // 0x7f0f0001 becomes the app package, then :style/Theme.CricSports = 0x7f0f0001.
        for (Map.Entry<String, Long> e : committed.entrySet()) {
            // The text before the slash is the R inner class, e.g. string, and the rest is the
            // field name.
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            String field = e.getKey().substring(type.length() + 1);
            // When appResourceNames has no entry for a key, a style's underscores are turned back
            // into dots and any other field name is used as it stands.
            String name = names.getOrDefault(e.getKey(), type.equals("style") ? field.replace('_', '.') : field);
            stable.append(APP).append(':').append(type).append('/').append(name).append(String.format(" = 0x%08x%n", e.getValue()));
        }
        Files.writeString(target.resolve("stable-ids.txt"), stable);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        if (!Files.exists(manifest)) fail("missing " + manifest);
        String m = Files.readString(manifest);
        // A manifest without package= gets the app package inserted after its first <manifest tag;
        // only the copy in target is changed.
        if (!m.contains("package=\"")) m = m.replaceFirst("<manifest\\b", "<manifest package=\"" + APP + "\"");
        Path merged = target.resolve("AndroidManifest.xml");
        Files.writeString(merged, m);

        // -I resolves android: references against the given framework package, and --emit-ids and
        // --output-text-symbols write the two tables the checks below compare with the committed
        // ids.
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", target.resolve("app.ap_").toString(),
                "--manifest", merged.toString(), "-I", framework, "--auto-add-overlay", "--non-final-ids",
                "--stable-ids", target.resolve("stable-ids.txt").toString(),
                "--emit-ids", target.resolve("emitted-ids.txt").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) link.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Archives are passed with -R in flats order: main archives sorted by file name, then
        // app.flata.
        for (Path f : flats) link.addAll(List.of("-R", f.toString()));
        run(link.toArray(String[]::new));

        // --emit-ids also lists stable ids that no resource took, so R.txt tells which resources exist.
        Map<String, Long> emitted = new HashMap<>(), linked = new HashMap<>();
        // Only lines of the app package are kept, and norm converts names back to field spelling,
        // e.g. Theme.CricSports to Theme_CricSports, so the keys match committedIds.
        Pattern ep = Pattern.compile(Pattern.quote(APP) + ":(\\w+)/(\\S+) = 0x([0-9a-f]+)");
        for (String l : Files.readAllLines(target.resolve("emitted-ids.txt"))) {
            Matcher em = ep.matcher(l);
            if (em.matches()) emitted.put(em.group(1) + "/" + norm(em.group(2)), Long.parseLong(em.group(3), 16));
        }
        // R.txt lines read as int type name value, e.g. int string app_name 0x7f120001. Styleable
        // int lines are skipped because their values are attribute indexes, not resource ids.
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = l.split(" ");
            if (p[0].equals("int") && !p[1].equals("styleable")) linked.put(p[1] + "/" + p[2], Long.decode(p[3]));
        }
        List<String> wrong = new ArrayList<>(), missing = new ArrayList<>();
        // A committed id absent from R.txt is only a warning. An id whose linked or emitted value
        // differs fails the build, and so does one missing from the emitted table, e.g. committed
        // 0x7f0f0001 linked as 0x7f0f0002.
        committed.forEach((k, v) -> {
            if (!linked.containsKey(k)) missing.add(k);
            else if (!v.equals(linked.get(k)) || !v.equals(emitted.get(k)))
                wrong.add(k + String.format(" linked 0x%08x, R.java 0x%08x", linked.get(k), v));
        });
        if (!missing.isEmpty()) {
            Files.write(target.resolve("missing-resources.txt"), missing);
            System.out.println("AndroidResources: warning: " + missing.size() + " resources of R.java not in src/main/res (list: target/missing-resources.txt)");
        }
        if (!wrong.isEmpty()) fail("resource ids differ from R.java:\n  " + String.join("\n  ", wrong));

        // Runs last because it reads the R.txt the link wrote.
        writeLibraryRClasses(libSymbols);
    }

    /**
     * Sorted so compile order, -R order and unpack overwrite order are the same on every run; a
     * missing folder yields no archives.
     */
    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /**
     * Drops the text after the last dot, e.g. foo-1.2.aar gives foo-1.2.
     */
    static String stripExt(Path p) {
        String n = p.getFileName().toString();
        return n.substring(0, n.lastIndexOf('.'));
    }

    static void unpackClasses(Path aar, Path out, Path stamps) throws IOException {
        // The stamp name joins out's folder name and the archive name, e.g. classes-foo.aar, so
        // the main and test unpacks of one archive are tracked separately.
        Path stamp = stamps.resolve(out.getFileName() + "-" + aar.getFileName());
        // Skipped only when out exists and the stamp is newer than the archive, so deleting out
        // forces a full unpack.
        if (Files.isDirectory(out) && Files.exists(stamp)
                && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) > 0) return;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                // The inner jar is read as a stream straight out of the archive and is never
                // written to disk.
                try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                        String cn = c.getName();
                        if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")
                                || cn.startsWith("META-INF/versions/") || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                        Path dest = out.resolve(cn);
                        Files.createDirectories(dest.getParent());
                        Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // The stamp is written only after every jar is copied, so an unpack that throws partway
        // runs again next time.
        Files.writeString(stamp, "");
    }

    /** Android 10's aapt2 knows no <macro>, no API 30+ framework resources and no android:lStar. */
    static void writeFiltered(Map<String, byte[]> files, Path dir, boolean androidxCore) throws IOException {
        // Macros are gathered from all values XML files first, so a reference is inlined even when
        // its macro is defined in another file.
        Map<String, String> macros = new HashMap<>();
        Pattern mp = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        files.forEach((n, b) -> {
            if (n.startsWith("values") && n.endsWith(".xml")) {
                Matcher mm = mp.matcher(new String(b, StandardCharsets.UTF_8));
                while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            }
        });
        // Folders whose qualifier ends in -vN with N above 29 are skipped, e.g. values-v31, while
        // values-night-v29 stays.
        Pattern version = Pattern.compile("-v(\\d+)$");
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String folder = f.getKey().substring(0, f.getKey().indexOf('/'));
            Matcher vm = version.matcher(folder);
            if (vm.find() && Integer.parseInt(vm.group(1)) > 29) continue;
            byte[] bytes = f.getValue();
            if (f.getKey().endsWith(".xml")) {
                String s = new String(bytes, StandardCharsets.UTF_8);
                // Macro definitions are removed and each @macro/name is replaced by its body; an
                // unknown name is left as written, and quoteReplacement keeps $ and backslashes in
                // bodies literal.
                if (s.contains("macro")) {
                    s = mp.matcher(s).replaceAll("");
                    Matcher ref = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                    s = ref.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                }
                // In androidx core the framework attr declaration becomes a local float attr named
                // android_lStar, and in every archive each android:lStar attribute is removed
                // together with its leading whitespace.
                if (s.contains("lStar")) {
                    if (androidxCore) s = s.replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
                    s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                }
                // Non-XML files such as images skip this block and are written back byte for byte.
                bytes = s.getBytes(StandardCharsets.UTF_8);
            }
            Path dest = dir.resolve(f.getKey());
            Files.createDirectories(dest.getParent());
            Files.write(dest, bytes);
        }
    }

    /** "type/Field_name" -> id, from the committed R.java. */
    static Map<String, Long> committedIds() throws IOException {
        // A TreeMap, so stable-ids.txt is written in sorted key order.
        Map<String, Long> ids = new TreeMap<>();
        String type = null;
        // Only int fields match, because int[] has no space after int.
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("static (?:final )?int (\\w+) = (-?\\d+|0x[0-9a-fA-F]+);");
        for (String l : Files.readAllLines(base.resolve("src/main/java/" + APP.replace('.', '/') + "/R.java"))) {
            Matcher c = cls.matcher(l), f = field.matcher(l);
            // The latest inner class line sets the type, and the line of the outer class R is
            // skipped. Ids are masked to unsigned 32 bits, so 2130771968 and 0x7f010000 agree and
            // -1 becomes 0xffffffff.
            if (c.find() && !l.contains("class R ")) type = c.group(1);
            else if (f.find() && type != null) ids.put(type + "/" + f.group(1), Long.decode(f.group(2)) & 0xffffffffL);
        }
        return ids;
    }

    /** "type/Field_name" -> resource name as written in src/main/res (e.g. style/Theme_CricSports -> Theme.CricSports). */
    static Map<String, String> appResourceNames(Path res) throws IOException {
        // Keys use norm spelling and values keep the name as written; a later file overwrites an
        // earlier entry with the same key.
        Map<String, String> names = new HashMap<>();
        if (!Files.isDirectory(res)) return names;
        Pattern valueName = Pattern.compile("<(style|string|color|dimen|bool|integer|array|string-array|integer-array|plurals|attr|declare-styleable|item|drawable|fraction)\\b[^>]*?\\bname=\"([^\"]+)\"([^>]*)");
        Pattern itemType = Pattern.compile("type=\"(\\w+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                String folder = p.getParent().getFileName().toString(), type = folder.split("-")[0];
                String file = p.getFileName().toString();
                // Outside values folders the file name gives the entry, e.g.
                // drawable-hdpi/ic_logo.9.png maps drawable/ic_logo to ic_logo, with .9 dropped
                // along with the extension.
                if (!type.equals("values")) names.put(type + "/" + norm(file.replaceFirst("(\\.9)?\\.\\w+$", "")), file.replaceFirst("(\\.9)?\\.\\w+$", ""));
                if (!file.endsWith(".xml")) continue;
                String x = Files.readString(p);
                // @+id declarations in any XML file, layout or values, become id entries.
                Matcher id = Pattern.compile("@\\+id/([\\w.]+)").matcher(x);
                while (id.find()) names.put("id/" + norm(id.group(1)), id.group(1));
                if (!type.equals("values")) continue;
                Matcher v = valueName.matcher(x);
                while (v.find()) {
                    // string-array and integer-array share the array class, and declare-styleable
                    // maps to styleable.
                    String t = v.group(1).replace("string-array", "array").replace("integer-array", "array").replace("declare-styleable", "styleable");
                    if (t.equals("item")) {
                        // An <item> counts only with a type attribute written after its name,
                        // since only the text after name= is searched, e.g. <item name="x"
                        // type="id"/> gives id/x.
                        Matcher it = itemType.matcher(v.group(3));
                        if (!it.find()) continue;
                        t = it.group(1);
                    }
                    names.put(t + "/" + norm(v.group(2)), v.group(2));
                }
            }
        }
        return names;
    }

    /**
     * Turns a resource name into its R field spelling: dots, colons and hyphens become
     * underscores.
     */
    static String norm(String resourceName) {
        return resourceName.replaceAll("[.:-]", "_");
    }

    /**
     * Gives each library package an R class whose ids come from the app's linked R.txt, matched by
     * type and name. A symbol the link did not produce keeps its value from the library's own
     * R.txt and is counted as unlinked.
     */
    static void writeLibraryRClasses(Map<String, List<String>> libSymbols) throws IOException {
        Map<String, String> linked = new HashMap<>();
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            // With a limit of 4 the split keeps an int[] value such as { 0x7f010001, 0x7f010002 }
            // whole in p[3].
            String[] p = l.split(" ", 4);
            if (p.length == 4) linked.put(p[1] + " " + p[2], p[3]);
        }
        Path out = target.resolve("generated-sources/r");
        // The old output is deleted, so a library removed since the last build leaves no R class
        // behind.
        deleteTree(out);
        int unlinked = 0;
        for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
            // The app package is skipped because its R class is the committed R.java.
            if (lib.getKey().equals(APP)) continue;
            // TreeMaps sort inner classes and fields by name, so output is stable between runs; a
            // field listed twice keeps its last line.
            Map<String, Map<String, String>> types = new TreeMap<>();
            for (String l : lib.getValue()) {
                String[] p = l.split(" ", 4);
                String value = linked.get(p[1] + " " + p[2]);
                if (value == null) { unlinked++; value = p[3]; }
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], (p[0].equals("int[]") ? "int[] " : "int ") + p[2] + " = " + value);
            }
            StringBuilder j = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            types.forEach((t, fields) -> {
                j.append("    public static final class ").append(t).append(" {\n");
                fields.values().forEach(f -> j.append("        public static final ").append(f).append(";\n"));
                j.append("    }\n");
            });
            Path file = out.resolve(lib.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, j.append("}\n"));
        }
        if (unlinked > 0) System.out.println("AndroidResources: warning: " + unlinked + " library R fields not in the linked table");
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        // Output and errors are merged and read to the end before waitFor, so aapt2 does not stall
        // on a full pipe; on failure the message collapses the run of -R arguments to one.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) fail(String.join(" ", cmd).replaceAll("(-R \\S+ )+", "-R … ") + "\n" + out);
    }

    /**
     * Exits the JVM at once, so no finally block or later step runs, even when it is called from a
     * pool job.
     */
    static void fail(String msg) {
        System.err.println("AndroidResources: " + msg);
        System.exit(1);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists a child before its parent, because a parent's path is a prefix
            // of its children's paths, so each folder is empty by the time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
