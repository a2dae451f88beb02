// Catalog: the data part of the backend stand-in ApiServer.
package apiserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * The read-only data of {@link ApiServer}, loaded from the JSON files of its data directory: cities.json,
 * catalog.json (brands → sub-brands → series → trims), questions.json, version.json
 * (the "_about" entries of catalog.json and questions.json describe their fields).
 */
final class Catalog {
    /** Order of the scores in Trim.perf, and the keys of Performance / PerformanceScore. */
    static final String[] PERF = {"Acceleration", "ExteriorStyle", "Features", "FuelEconomy", "Handling",
            "RearSeatComfort", "Safety", "Trafficability"};

    static final class City {
        int id;
        String name;
        double lat, lon;
    }

    static final class Brand {
        int id, country;
        String name, spell, icon;
        List<SubBrand> subBrands;
    }

    static final class SubBrand {
        int id;
        String name;
        List<Series> series;
        transient Brand brand;
    }

    static final class Series {
        int id, wheelbase, seats, saleType;
        double discount;
        String name, level, body, size, thumb;
        List<String> gallery, pros, cons;
        List<Trim> trims;
        transient SubBrand sub;
    }

    static final class Trim {
        int id, kw, nm;
        double price, fuel;
        int[] perf;
        String year, name, engine, gearbox, drive, image;
        List<String> summary, features;
        transient Series series;

        Brand brand() {
            return series.sub.brand;
        }

        /** "2016款 30 TFSI 自动舒适型" */
        String typeName() {
            return year + " " + name;
        }

        /** "奥迪A4L 2016款 30 TFSI 自动舒适型" */
        String fullName() {
            return series.name + " " + typeName();
        }

        boolean automatic() {
            return !gearbox.contains("手动");
        }

        boolean fourWheelDrive() {
            return drive.contains("四驱");
        }
    }

    static final class Page {
        int id;
        String title;
        List<Question> questions;
    }

    static final class Question {
        int id, type, ui, match;
        String title, tip;
        boolean readOnly, required;
        List<Option> options;
    }

    static final class Option {
        int id;
        String title;
        Rule rule;
    }

    /** What choosing an option means for the scoring of questionanswer (see questions.json). */
    static final class Rule {
        Double min, max;
        String body;
        Boolean auto, awd;
        Map<String, Integer> w;

        boolean hard() {
            return min != null || max != null || body != null || auto != null || awd != null;
        }

        boolean matches(Trim t) {
            return (min == null || t.price >= min) && (max == null || t.price < max)
                    && (body == null || body.equals(t.series.body))
                    && (auto == null || auto == t.automatic()) && (awd == null || awd == t.fourWheelDrive());
        }
    }

    static final class Version {
        int VersionCode;
        String VersionName, DownloadUrl;
    }

    private static final class Brands {
        String imageBase;
        List<Brand> brands;
    }

    private static final class Questions {
        List<Page> choice, pk;
    }

    final List<City> cities;
    final List<Brand> brands;
    final List<Page> choice, pk;
    final Version version;
    final Map<Integer, Series> series = new LinkedHashMap<>();
    final Map<Integer, Trim> trims = new LinkedHashMap<>();

    Catalog(Path dir) throws IOException {
        Gson gson = new Gson();
        cities = Arrays.asList(gson.fromJson(read(dir, "cities.json"), City[].class));
        Brands data = gson.fromJson(read(dir, "catalog.json"), Brands.class);
        brands = new ArrayList<>(data.brands);
        brands.sort(Comparator.comparing(b -> b.spell));
        Questions q = gson.fromJson(read(dir, "questions.json"), Questions.class);
        choice = q.choice;
        pk = q.pk;
        version = gson.fromJson(read(dir, "version.json"), Version.class);
        String img = data.imageBase;
        for (Brand b : brands) {
            b.icon = img + b.icon;
            for (SubBrand sb : b.subBrands) {
                sb.brand = b;
                for (Series s : sb.series) {
                    s.sub = sb;
                    s.thumb = img + s.thumb;
                    s.gallery.replaceAll(file -> img + file);
                    series.put(s.id, s);
                    for (Trim t : s.trims) {
                        t.series = s;
                        t.image = img + t.image;
                        trims.put(t.id, t);
                    }
                }
            }
        }
    }

    /** The question of the given set (choice or pk) with that id, or null. */
    static Question question(List<Page> pages, int id) {
        for (Page p : pages) {
            for (Question q : p.questions) {
                if (q.id == id) {
                    return q;
                }
            }
        }
        return null;
    }

    private static String read(Path dir, String file) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
    }
}
