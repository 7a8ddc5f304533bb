/*
 * A console program with its own main method renames the files in a directory typed on stdin. Each
 * file is renamed to prefix_channel.apk, using a prefix typed next. The channel is the first entry
 * of a fixed list whose text appears in the file's name once the prefix is removed. Files matching
 * no channel, and subdirectories, are left as they are. A result line is printed for each
 * attempted rename.
 */
package com.lemon.acctoutiao.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 文件处理
 */

public class HandleFile {
    public static void main(String[] args) {
        System.out.print("请输入文件路径:");
        Scanner sc = new Scanner(System.in);
        String path = sc.nextLine();
        System.out.println("您的输入内容为:" + path);
        File file = new File(path);
        // Anything other than an existing directory ends the program without a message.
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                System.out.print("请输入文件新名称的前缀(如news_v3.4.0或者lemon_v4.3.0):");

                // The prefix is later passed to replaceFirst, so it is read as a regular
                // expression. A "." in "news_v3.4.0", for example, matches any character.
                String newSubName = sc.nextLine();

                // The order is significant because the first contained name wins. "lemon2"
                // precedes "lemon", and "ali1" precedes "ali", so a name containing "lemon2" maps
                // to lemon2 rather than lemon.
                final List<String> channelNames = new ArrayList<>();
                channelNames.add("lemon2");
                channelNames.add("lemon");
                channelNames.add("qh360");
                channelNames.add("baidu");
                channelNames.add("huawei");
                channelNames.add("xiaomi");
                channelNames.add("meizu");
                channelNames.add("oppo");
                channelNames.add("vivo");
                channelNames.add("ali1");
                channelNames.add("ali");
                channelNames.add("sogou");
                channelNames.add("anzhi");
                channelNames.add("sanxing");
                channelNames.add("lianxiang");
                channelNames.add("jinli");
                channelNames.add("bd1");
                channelNames.add("bd2");
                channelNames.add("bd3");
                channelNames.add("bd4");
                channelNames.add("u1");
                channelNames.add("u2");
                channelNames.add("u3");
                channelNames.add("u4");
                channelNames.add("wps1");
                channelNames.add("dx1");
                channelNames.add("sg1");
                channelNames.add("sg2");
                channelNames.add("yingyongbao");
                channelNames.add("yyb1");
                channelNames.add("yyb2");
                channelNames.add("yyb3");
                channelNames.add("yyb4");
                channelNames.add("yyb5");

                for (int i = 0; i < files.length; i++) {
                    File file1 = files[i];

                    System.out.print("重命名文件：" + file1.getName());

                    if (file1 != null && file1.exists() && file1.isFile()) {
                        String name = file1.getName();
                        // The prefix is stripped before matching so that channel words inside it
                        // are not matched. For example, with prefix "news_v3.4.0", the file
                        // "app-xiaomi-release.apk" keeps its name for matching, contains "xiaomi",
                        // and becomes "news_v3.4.0_xiaomi.apk".
                        String oldSubName = name.replaceFirst(newSubName, "");
                        for (int j = 0; j < channelNames.size(); j++) {
                            if (oldSubName.contains(channelNames.get(j))) {
                                String newName = newSubName + "_" + channelNames.get(j) + ".apk";
                                File newFile = new File(file1.getParentFile(), newName);
                                if (file1.renameTo(newFile)) {
                                    System.out.println("     为     " + newName);
                                } else {
                                    System.out.println("     为     " + newName + " 失败");
                                }
                                // Stops after the first matching channel, so each file is renamed
                                // at most once.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
