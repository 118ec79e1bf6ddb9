<!DOCTYPE html>
<html lang="zh-CN">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>咖啡码头 下载</title></head>
<body style="margin:0;font-family:sans-serif;background:#2980B9;color:#fff;text-align:center">
<h1 style="padding-top:48px">咖啡码头</h1>
<p>最新版本 1.1</p>
<p><a style="color:#fff" href="http://img.example/update/alnovia-1.1.apk">下载</a></p>
</body>
</html>
