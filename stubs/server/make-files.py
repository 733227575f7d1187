#!/usr/bin/env python3
# Makes the stand-in content server's tiny files (images, theme packs, a sound) from stubs/data/content.json.
import json, os, struct, zlib, zipfile, math
D = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "data")
F = os.path.join(D, "files")

def png(rgb, w=24, h=12):
    chunk = lambda t, b: struct.pack(">I", len(b)) + t + b + struct.pack(">I", zlib.crc32(t + b))
    raw = b"".join(b"\0" + bytes(rgb) * w for _ in range(h))
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) \
        + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")

def wav(freq=880, n=200):
    pcm = bytes(128 + int(100 * math.sin(2 * math.pi * freq * i / 8000)) for i in range(n))
    return b"RIFF" + struct.pack("<I", 36 + n) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, 8000, 8000, 1, 8) \
        + b"data" + struct.pack("<I", n) + pcm

def put(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "wb").write(data)

content = json.load(open(os.path.join(D, "content.json"), encoding="utf-8"))
for t in content["themes"]:
    c = t["colors"]["colorSuggested"]
    rgb = [int(c[i:i + 2], 16) for i in (1, 3, 5)]
    k = t["key"]
    put(os.path.join(F, "images", k + ".png"), png(rgb))
    put(os.path.join(F, "images", k + "_icon.png"), png(rgb, 8, 8))
    pack = os.path.join(F, "packs", k + ".zip")
    os.makedirs(os.path.dirname(pack), exist_ok=True)
    with zipfile.ZipFile(pack, "w") as z:
        w = lambda n, b: z.writestr(zipfile.ZipInfo(n, (2020, 1, 1, 0, 0, 0)), b)
        w("theme.json", json.dumps({"name": t["name"], "key": k, "pkg_name": t["pkg_name"], "colors": t["colors"]}))
        w("icon.png", png(rgb, 8, 8))
        w("keyboard_preview.png", png(rgb))
        w("sound.wav", wav())
put(os.path.join(F, "sounds", "click.wav"), wav())
put(os.path.join(F, "images", "wallpaper_hearts.png"), png([200, 20, 60], 12, 24))
