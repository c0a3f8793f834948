package stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.StubServer.Answer;
import stub.server.StubServer.Fail;
import stub.server.StubServer.Raw;
import stub.server.Store.User;

/**
 * Fee types (/api/v8/userCostTag): the groups every user shares ("total cost types") and, per user
 * (or per team, when the call names a teamId), the fee types in them, in the user's own order and
 * each on or off. Each user starts with the system's types, all on; the user adds types of their
 * own (a name and one of the icons), switches types on and off, deletes and reorders them. The
 * types that are on are the "commonly used" ones the pickers offer.
 */
final class FeeTagRoutes {

    static final int NO_TAG = 10130;
    static final int TAG_EXISTS = 10131;

    private static final String PATH = "/api/v8/userCostTag/";
    private static final int ICONS = 24;
    /** The groups, each with the system's types in it. */
    private static final String[][] GROUPS = {
            {"交通", "打车", "火车", "飞机", "公交地铁"},
            {"餐饮", "工作餐", "招待"},
            {"住宿", "酒店"},
            {"办公", "办公用品", "快递"},
            {"通讯", "话费", "网费"},
            {"其他", "其他"}};

    static class Tag {
        int id;
        String name;
        int groupId;
        int iconId;
        boolean on = true;
        boolean system;
        String creator;
        long created;
    }

    private final Store store;
    /** By scope ("u" + user id, or "t" + team id): the types in the scope's order. */
    private final Map<String, List<Tag>> scopes = new HashMap<>();
    private int nextId = 100;

    private FeeTagRoutes(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        new FeeTagRoutes(server).routes(server);
    }

    private void routes(StubServer server) {
        // The groups; the query's uid is 1 on the team screen and 2 on the personal one.
        server.route("GET", PATH + "getAllTotalCost", call -> {
            AccountRoutes.user(store, call);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (int i = 0; i < GROUPS.length; i++) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", i + 1);
                group.put("name", GROUPS[i][0]);
                group.put("available", 1);
                group.put("feeFlag", call.integer(2, "uid") == 1 ? 1 : 0);
                group.put("imgId", icon(call, i + 1));
                groups.add(group);
            }
            return page(groups, call);
        });

        server.route("POST", PATH + "getAllCostTagImgs", call -> {
            List<Map<String, Object>> icons = new ArrayList<>();
            for (int id = 1; id <= ICONS; id++) {
                icons.add(icon(call, id));
            }
            return content(icons);
        });

        // The types that are on, in order: what the pickers offer.
        server.route("POST", PATH + "getCommonlyCostTags", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Tag> tags = scope(call);
            for (Tag tag : tags) {
                if (tag.on) rows.add(row(call, tags, tag));
            }
            return content(page(rows, call));
        });

        // Every type of one group (parentId), on or off.
        server.route("POST", PATH + "getCostTags", call -> {
            int groupId = call.integer(0, "parentId");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Tag> tags = scope(call);
            for (Tag tag : tags) {
                if (tag.groupId == groupId) rows.add(row(call, tags, tag));
            }
            return content(page(rows, call));
        });

        // A new type in group parentId, on, after the others. (The id field carries the kind of
        // list the screen was on, not a type to edit.)
        server.route("POST", PATH + "addCostTag", call -> {
            List<Tag> tags = scope(call);
            int groupId = call.integer(0, "parentId");
            if (groupId < 1 || groupId > GROUPS.length) throw new Fail(StubServer.BAD_REQUEST, "费用类型分组不存在");
            String name = call.need("请输入费用类型名称", "name").trim();
            if (name.length() > 6) throw new Fail(StubServer.BAD_REQUEST, "费用类型名称不能超过6个字");
            int iconId = call.integer(0, "imgId");
            if (iconId < 1 || iconId > ICONS) throw new Fail(StubServer.BAD_REQUEST, "请选择图标");
            for (Tag tag : tags) {
                if (tag.name.equals(name)) throw new Fail(TAG_EXISTS, "费用类型已存在");
            }
            Tag tag = tag(groupId, name, iconId, false);
            tag.creator = AccountRoutes.user(store, call).id;
            tags.add(tag);
            return new Answer(StubServer.OK, "添加成功", new ArrayList<>());
        });

        // status 1 on, 0 off.
        server.route("POST", PATH + "updateCostTagStatus", call -> {
            find(scope(call), call).on = call.integer(0, "status") == 1;
            return new Answer(StubServer.OK, "修改成功", new ArrayList<>());
        });

        server.route("POST", PATH + "deleteCostTag", call -> {
            List<Tag> tags = scope(call);
            tags.remove(find(tags, call));
            return new Answer(StubServer.OK, "删除成功", new ArrayList<>());
        });

        // Moves the type to just after previousId, or, without one, to just before nextId.
        server.route("POST", PATH + "costTagOrderBy", call -> {
            List<Tag> tags = scope(call);
            Tag tag = find(tags, call);
            String previous = call.str("previousId");
            String next = call.str("nextId");
            tags.remove(tag);
            if (!previous.isEmpty()) {
                tags.add(tags.indexOf(find(tags, previous)) + 1, tag);
            } else if (!next.isEmpty()) {
                tags.add(tags.indexOf(find(tags, next)), tag);
            } else {
                tags.add(tag);
            }
            return new Answer(StubServer.OK, "排序成功", new ArrayList<>());
        });

        // The icon pictures: yellow (chosen) and grey.
        server.route("GET", PATH + "img/*", call -> {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 48, 48);
            g.setColor(call.rest.endsWith("_y.png") ? new Color(0xFFC600) : Color.GRAY);
            g.fillOval(4, 4, 40, 40);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        });
    }

    /** The caller's list of types, or the team's when the call names one; made on first use. */
    private List<Tag> scope(Call call) {
        User user = AccountRoutes.user(store, call);
        String team = call.str("teamId");
        String key = team.isEmpty() ? "u" + user.id : "t" + team;
        List<Tag> tags = scopes.get(key);
        if (tags == null) {
            tags = new ArrayList<>();
            int iconId = 1;
            for (int i = 0; i < GROUPS.length; i++) {
                for (int j = 1; j < GROUPS[i].length; j++) {
                    tags.add(tag(i + 1, GROUPS[i][j], iconId++, true));
                }
            }
            scopes.put(key, tags);
        }
        return tags;
    }

    private Tag tag(int groupId, String name, int iconId, boolean system) {
        Tag tag = new Tag();
        tag.id = nextId++;
        tag.groupId = groupId;
        tag.name = name;
        tag.iconId = iconId;
        tag.system = system;
        tag.created = System.currentTimeMillis();
        return tag;
    }

    private static Tag find(List<Tag> tags, Call call) {
        return find(tags, call.need("请选择费用类型", "id"));
    }

    private static Tag find(List<Tag> tags, String id) {
        for (Tag tag : tags) {
            if (String.valueOf(tag.id).equals(id)) return tag;
        }
        throw new Fail(NO_TAG, "费用类型不存在");
    }

    /** A type as SecondLevelMenu; its positions are those in the scope's order. */
    private static Map<String, Object> row(Call call, List<Tag> tags, Tag tag) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", tag.id);
        row.put("name", tag.name);
        row.put("available", 1);
        row.put("switchs", tag.on ? 1 : 0);
        row.put("switchX", tag.on ? 1 : 0);
        row.put("systemCost", tag.system ? 1 : 0);
        row.put("totalTypeId", tag.groupId);
        row.put("imgId", tag.iconId);
        row.put("gBaseImg", iconUrl(call, tag.iconId, "g"));
        row.put("yBaseImg", iconUrl(call, tag.iconId, "y"));
        row.put("teamId", call.str("teamId").isEmpty() ? null : call.str("teamId"));
        row.put("feeFlag", call.str("teamId").isEmpty() ? 0 : 1);
        row.put("upPosition", tags.indexOf(tag));
        row.put("dnPosition", tags.indexOf(tag) + 1);
        row.put("creater", tag.creator == null ? null : Integer.valueOf(tag.creator));
        row.put("createrDate", tag.created);
        return row;
    }

    private static Map<String, Object> icon(Call call, int id) {
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("id", id);
        icon.put("gBaseImg", iconUrl(call, id, "g"));
        icon.put("yBaseImg", iconUrl(call, id, "y"));
        icon.put("imgType", 1);
        icon.put("status", 1);
        return icon;
    }

    private static String iconUrl(Call call, int id, String colour) {
        return call.base + PATH + "img/" + id + "_" + colour + ".png";
    }

    private static <T> List<T> page(List<T> rows, Call call) {
        int page = Math.max(1, call.integer(1, "pageNum", "pageNumber", "page", "pageIndex"));
        int pageSize = Math.max(1, call.integer(15, "pageSize"));
        return new ArrayList<>(rows.subList(Math.min((page - 1) * pageSize, rows.size()), Math.min(page * pageSize, rows.size())));
    }

    private static Map<String, Object> content(List<?> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", rows);
        return data;
    }
}
