// Prepares what the Android Gradle plugin would do for this Maven build, with the JDK alone:
// unpacks the AARs, puts their classes on the class paths, runs Debian's aapt for the app's R and
// resource APK, writes the libraries' R classes and Robolectric's test_config.properties.
// Run by exec-maven-plugin in generate-sources: java build/AndroidPrep.java base=DIR target=DIR package=PKG
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidPrep {
	static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
	/**
	 * Set once by main from the base= and target= arguments, both made absolute; every later step
	 * resolves its paths against them, so main must set them before any step runs.
	 */
	static Path base, target;
	static String appPackage;

	/**
	 * The steps depend on each other in this order: the main AARs are exploded before the test
	 * ones so that test scope can skip them, the app resources are staged before aapt runs, and
	 * aapt's R.txt supplies the values for the library R classes that compileR then builds.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> a = new HashMap<>();
		// Each argument splits at its first '=', so "package=a=b" gives key package and value
		// "a=b"; a repeated key keeps its last value, and an argument with no '=' throws from
		// substring.
		for(String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
		base = Paths.get(a.get("base")).toAbsolutePath();
		target = Paths.get(a.get("target")).toAbsolutePath();
		appPackage = a.get("package");

		List<Path> mainAars = explode("main", Collections.emptySet());
		Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
		// mainNames holds the exploded folder names, which are AAR file names without ".aar", so
		// an AAR present in both scopes is unpacked and extracted only for main.
		List<Path> testAars = explode("test", mainNames);
		extractClasses(mainAars, target.resolve("classes"), "main");
		extractClasses(testAars, target.resolve("test-classes"), "test");

		List<Path> libRes = new ArrayList<>();
		for(Path aar : mainAars) {
			Path res = aar.resolve("res");
			// A res folder is used only if some regular file lies anywhere below it.
			if(Files.isDirectory(res) && hasFiles(res)) libRes.add(res);
		}
		Path appRes = stageAppRes(libRes);
		Map<String, String> appSymbols = runAapt(appRes, libRes);

		List<Path> rSources = new ArrayList<>();
		// aapt -m writes R.java into package folders, so the package com.x gives com/x/R.java.
		rSources.add(target.resolve("generated-sources/r/" + appPackage.replace('.', '/') + "/R.java"));
		Path libR = target.resolve("generated-sources/lib-r");
		// Emptied on every run so that the R source of a library that is no longer present does
		// not stay behind to be compiled.
		deleteTree(libR);
		Map<String, List<Path>> rTexts = new TreeMap<>();
		for(Path aar : mainAars) {
			Path rtxt = aar.resolve("R.txt");
			String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
			// An AAR with no R.txt or no package is skipped, and so is one that uses the app's own
			// package, because the app's R already covers that package.
			if(!Files.exists(rtxt) || pkg == null || pkg.equals(appPackage)) continue;
			// The TreeMap groups the R.txt files by package in sorted order, so several AARs that
			// share a package yield one R class.
			rTexts.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
		}
		for(Map.Entry<String, List<Path>> e : rTexts.entrySet()) {
			Path out = writeLibraryR(e.getKey(), e.getValue(), appSymbols, libR);
			// writeLibraryR returns null when none of the library's symbols appear in the app's
			// R.txt; no file is written in that case.
			if(out != null) rSources.add(out);
		}
		compileR(rSources, target.resolve("classes"));
		writeTestConfig();
	}

	// 1. AARs -> target/aar/exploded/{main,test}/NAME, with aapt2-isms in values rewritten for aapt 1.
	static List<Path> explode(String scope, Set<String> skip) throws IOException {
		Path dir = target.resolve("aar").resolve(scope);
		Path outRoot = target.resolve("aar/exploded").resolve(scope);
		List<Path> result = new ArrayList<>();
		if(!Files.isDirectory(dir)) return result;
		List<Path> aars;
		// Sorting makes the order of the result, and so the order of extraction and of the -S
		// arguments, the same on every run.
		try(Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
		for(Path aar : aars) {
			String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
			if(skip.contains(name)) continue;
			Path out = outRoot.resolve(name);
			Path marker = out.resolve(".exploded");
			// Unpacks again when the marker is missing or older than the AAR; the marker is
			// written last, so an interrupted unpack has no marker and is redone from scratch.
			if(!Files.exists(marker) || Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) < 0) {
				deleteTree(out);
				unzip(aar, out);
				normalizeValues(out.resolve("res"));
				// unzip creates only folders that its entries need, so an AAR with no entries
				// would otherwise leave no folder to hold the marker.
				Files.createDirectories(out);
				Files.write(marker, new byte[0]);
			}
			result.add(out);
		}
		return result;
	}

	static void normalizeValues(Path res) throws IOException {
		if(!Files.isDirectory(res)) return;
		List<Path> files;
		try(Stream<Path> s = Files.walk(res)) {
			// Selects the .xml files whose parent folder name starts with values, such as values,
			// values-v21 or values-de.
			files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
		}
		// Matches an id whose only attribute is name, written either self-closed or as an empty
		// element; both become <item type="id" name="x"/>.
		Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>|<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
		// Drops format from an attr that names an android: attribute, in either attribute order:
		// <attr format="string" name="android:text" becomes <attr name="android:text", and the
		// rest of the tag stays as it was.
		Pattern androidAttrFormat = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")|<attr\\s+(name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
		for(Path f : files) {
			String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
			String y = idTag.matcher(x).replaceAll(m -> "<item type=\"id\" name=\"" + (m.group(1) != null ? m.group(1) : m.group(2)) + "\"/>");
			y = androidAttrFormat.matcher(y).replaceAll(m -> "<attr " + (m.group(1) != null ? m.group(1) : m.group(2)));
			// Only changed files are written back.
			if(!x.equals(y)) Files.write(f, y.getBytes(StandardCharsets.UTF_8));
		}
	}

	// 2. classes.jar and libs/*.jar of each AAR -> a class output folder, once per set of AARs.
	static void extractClasses(List<Path> aars, Path outDir, String scope) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		// The key is the ordered AAR folder names plus a fixed string; file contents are not read,
		// so only a change in the names or their order causes another copy.
		for(Path aar : aars) md.update(aar.getFileName().toString().getBytes(StandardCharsets.UTF_8));
		md.update("kotlin_module".getBytes(StandardCharsets.UTF_8));
		String hash = hex(md.digest());
		Path marker = outDir.resolve("META-INF/aar-classes-" + scope + ".sha256");
		if(Files.exists(marker) && new String(Files.readAllBytes(marker), StandardCharsets.UTF_8).equals(hash)) return;
		for(Path aar : aars) {
			List<Path> jars = new ArrayList<>();
			if(Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
			Path libs = aar.resolve("libs");
			// classes.jar is copied first and then the libs jars in sorted order; REPLACE_EXISTING
			// lets a later jar overwrite an earlier class at the same path.
			if(Files.isDirectory(libs)) try(Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
			for(Path jar : jars) {
				try(ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
					for(ZipEntry e; (e = zin.getNextEntry()) != null; ) {
						String n = e.getName();
						// Kotlin finds top-level declarations (extensions such as Lifecycle.coroutineScope) through
						// the libraries' META-INF/*.kotlin_module files, so those come along.
						if(e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.endsWith("module-info.class")) continue;
						Path dest = outDir.resolve(n).normalize();
						// An entry whose normalized path falls outside outDir is skipped.
						if(!dest.startsWith(outDir)) continue;
						Files.createDirectories(dest.getParent());
						Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
		Files.createDirectories(marker.getParent());
		// The marker is written only after every jar has been copied, so a failed run copies
		// everything again.
		Files.write(marker, hash.getBytes(StandardCharsets.UTF_8));
		// R classes shipped inside libraries' jars must give way to the generated ones.
		Files.deleteIfExists(target.resolve("android/r-classes.sha256"));
	}

	// 3a. src/main/res -> target/android/res: navigation graphs become xml (aapt 1 has no navigation
	// type), and every id that a layout refers to is declared up front.
	static Path stageAppRes(List<Path> libRes) throws IOException {
		Path src = base.resolve("src/main/res");
		Path out = target.resolve("android/res");
		// Rebuilt from scratch on every run, so a resource deleted from src/main/res does not
		// linger.
		deleteTree(out);
		Files.createDirectories(out);
		Set<String> navigation = new TreeSet<>();
		if(Files.isDirectory(src)) {
			List<Path> files;
			try(Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
			for(Path f : files) {
				Path rel = src.relativize(f);
				String dir = rel.getName(0).toString();
				if(dir.startsWith("navigation")) {
					// For example, navigation-v21/main.xml moves to xml-v21/main.xml, and "main"
					// is recorded so runAapt can add R.navigation.main.
					dir = "xml" + dir.substring("navigation".length());
					navigation.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
				}
				Path dest = out.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()));
				Files.createDirectories(dest.getParent());
				if(f.toString().endsWith(".xml")) {
					// Every staged XML file has its @navigation/ references pointed at @xml/,
					// because that is where the graphs now live.
					String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("@navigation/", "@xml/");
					Files.write(dest, x.getBytes(StandardCharsets.UTF_8));
				} else {
					Files.copy(f, dest);
				}
			}
		}
		// Sorted names, one per line; the file is empty when the app has no navigation graphs.
		Files.write(target.resolve("android/navigation.txt"), String.join("\n", navigation).getBytes(StandardCharsets.UTF_8));
		Set<String> declared = new HashSet<>();
		Set<String> referenced = new TreeSet<>();
		// Matches both a use (@id/x) and a creation (@+id/x) of an id.
		Pattern ref = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
		Pattern decl = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"");
		List<Path> roots = new ArrayList<>();
		roots.add(out);
		roots.addAll(libRes);
		for(Path root : roots) {
			List<Path> xmls;
			try(Stream<Path> s = Files.walk(root)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
			for(Path f : xmls) {
				String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
				Matcher m = ref.matcher(x);
				while(m.find()) referenced.add(m.group(1));
				// Declarations are read only from the staged app's values files, so an id that
				// only a library declares is still written out below.
				if(root == out && f.getParent().getFileName().toString().startsWith("values")) {
					Matcher d = decl.matcher(x);
					while(d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
				}
			}
		}
		// For example, if referenced is {btn_back, title} and declared is {title}, only btn_back
		// gets an item; with nothing left, the file holds an empty resources element.
		referenced.removeAll(declared);
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for(String id : referenced) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
		sb.append("</resources>\n");
		Files.createDirectories(out.resolve("values"));
		Files.write(out.resolve("values/zz_aapt1_ids.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
		return out;
	}

	// 3b. aapt: the app's R.java (final fields), R.txt and the resource APK.
	static Map<String, String> runAapt(Path appRes, List<Path> libRes) throws Exception {
		Path rDir = target.resolve("generated-sources/r");
		deleteTree(rDir);
		Files.createDirectories(rDir);
		// -f overwrites existing output, -m places R.java in package folders below -J,
		// --auto-add-overlay lets the library -S folders add resources the app lacks, -F names the
		// resource APK that Robolectric loads, and --output-text-symbols writes R.txt into
		// target/android.
		List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
			"--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "30",
			"-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK_RES,
			"-J", rDir.toString(), "-F", target.resolve("android/resources.ap_").toString(),
			"--output-text-symbols", target.resolve("android").toString(), "-S", appRes.toString()));
		for(Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
		if(Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
		Files.write(target.resolve("android/aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
		// inheritIO sends aapt's output to the build log, and a non-zero exit stops the build with
		// the full command in the message.
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		if(p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

		Path rJava = rDir.resolve(appPackage.replace('.', '/') + "/R.java");
		String r = new String(Files.readAllBytes(rJava), StandardCharsets.UTF_8);
		List<String> navigation = Files.readAllLines(target.resolve("android/navigation.txt"));
		StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
		for(String n : navigation) if(!n.isEmpty()) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
		nav.append("    }\n}\n");
		// Cuts R.java at its last '}', which closes class R, and appends the navigation class
		// together with a new closing brace; the graph "main" becomes navigation.main = xml.main.
		r = r.substring(0, r.lastIndexOf('}')) + nav;
		Files.write(rJava, r.getBytes(StandardCharsets.UTF_8));

		Map<String, String> symbols = new HashMap<>();
		for(String line : Files.readAllLines(target.resolve("android/R.txt"))) {
			String[] f = line.split(" ", 4);
			// An R.txt line such as "int id btn_back 0x7f080001" is stored as "id btn_back" ->
			// "int 0x7f080001"; the limit of 4 keeps a styleable's "{ 0x1, 0x2 }" whole in the
			// value.
			if(f.length == 4) symbols.put(f[1] + " " + f[2], f[0] + " " + f[3]);
		}
		return symbols;
	}

	// 4. One R per library package, with the symbols of its R.txt, valued from the app's R.txt.
	static Path writeLibraryR(String pkg, List<Path> rtxts, Map<String, String> app, Path outRoot) throws IOException {
		Map<String, List<String>> byType = new TreeMap<>();
		for(Path rtxt : rtxts) for(String line : Files.readAllLines(rtxt)) {
			String[] f = line.split(" ", 4);
			if(f.length < 3) continue;
			String v = app.get(f[1] + " " + f[2]);
			if(v == null) continue;
			String[] tv = v.split(" ", 2);
			// The field takes its type and value from the app's R.txt under the library's own type
			// and name, so the library's R and the app's R agree; fields are static but not final,
			// and a symbol the app lacks is dropped.
			byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add("        public static " + tv[0] + " " + f[2] + " = " + tv[1] + ";");
		}
		if(byType.isEmpty()) return null;
		Path out = outRoot.resolve(pkg.replace('.', '/') + "/R.java");
		StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
		for(Map.Entry<String, List<String>> e : byType.entrySet()) {
			sb.append("    public static final class ").append(e.getKey()).append(" {\n");
			// LinkedHashSet drops lines that repeat across several R.txt files of one package and
			// keeps the first order.
			for(String l : new LinkedHashSet<>(e.getValue())) sb.append(l).append('\n');
			sb.append("    }\n");
		}
		sb.append("}\n");
		Files.createDirectories(out.getParent());
		Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
		return out;
	}

	static String manifestPackage(Path manifest) throws IOException {
		if(!Files.exists(manifest)) return null;
		Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
		// Takes the first package="..." found anywhere in the text, or null when there is none.
		return m.find() ? m.group(1) : null;
	}

	// 6. R sources -> target/classes, skipped when they did not change.
	static void compileR(List<Path> sources, Path outDir) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		// Each path and its bytes go into the hash, so renaming or editing any R source forces a
		// recompile.
		for(Path s : sources) { md.update(s.toString().getBytes(StandardCharsets.UTF_8)); md.update(Files.readAllBytes(s)); }
		String hash = hex(md.digest());
		Path marker = target.resolve("android/r-classes.sha256");
		// extractClasses deletes this marker after copying jar classes, which forces the generated
		// R classes to be compiled again over any copied ones.
		if(Files.exists(marker) && new String(Files.readAllBytes(marker), StandardCharsets.UTF_8).equals(hash)) return;
		Files.createDirectories(outDir);
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		List<String> opts = Arrays.asList("-d", outDir.toString(), "-encoding", "UTF-8", "-nowarn", "-proc:none", "--release", "17");
		try(StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
			boolean ok = javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(sources)).call();
			if(!ok) throw new IllegalStateException("compiling R classes failed");
		}
		// Written only after javac succeeds, so a failed compile is retried on the next run.
		Files.write(marker, hash.getBytes(StandardCharsets.UTF_8));
	}

	// 7. What Robolectric reads to load the app's resources.
	static void writeTestConfig() throws IOException {
		Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
		Files.createDirectories(f.getParent());
		String s = "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
			+ "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
			+ "android_custom_package=" + appPackage + "\n";
		Files.write(f, s.getBytes(StandardCharsets.UTF_8));
	}

	static boolean hasFiles(Path dir) throws IOException {
		// anyMatch stops the walk at the first regular file it finds.
		try(Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
	}

	static void unzip(Path zip, Path out) throws IOException {
		try(ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
			for(ZipEntry e; (e = zin.getNextEntry()) != null; ) {
				Path dest = out.resolve(e.getName()).normalize();
				// Entries whose normalized path leaves out are skipped; folder entries are created
				// even when empty.
				if(!dest.startsWith(out)) continue;
				if(e.isDirectory()) { Files.createDirectories(dest); continue; }
				Files.createDirectories(dest.getParent());
				Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	static void deleteTree(Path p) throws IOException {
		if(!Files.exists(p)) return;
		try(Stream<Path> s = Files.walk(p)) {
			// Reverse order puts children before their parents (a/b/c, a/b, a), so each folder is
			// already empty when it is deleted.
			for(Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
		}
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		// Formatter treats a negative byte as unsigned, so -1 gives "ff"; each byte yields exactly
		// two lowercase hex digits.
		for(byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}
}
