"""Makes the review library's zzt.class readable by javac, in target/classes only.

zzm.java calls zzt.zzm(zzt, zzj), a static accessor that the library marks ACC_SYNTHETIC; javac
never resolves synthetic members, so the flag is cleared on zzt's static methods. JDK 17's javac
also rejects zzt's RuntimeInvisibleParameterAnnotations (a class-time-only attribute) and then
misreads every later class, so that attribute is renamed to one that javac skips.
"""
import sys

path = sys.argv[1]
b = bytearray(open(path, 'rb').read())


def u2(at):
    return int.from_bytes(b[at:at + 2], 'big')


SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
at, index = 10, 1
while index < u2(8):  # the constant pool
    tag = b[at]
    at += 3 + u2(at + 1) if tag == 1 else 1 + SIZES[tag]
    index += 2 if tag in (5, 6) else 1
at += 6
at += 2 + 2 * u2(at)  # interfaces
for kind in ('field', 'method'):
    count = u2(at)
    at += 2
    for _ in range(count):
        if kind == 'method' and b[at] & 0x10 and b[at + 1] & 0x08:
            b[at] &= 0xEF  # ACC_SYNTHETIC off on a static method
        attributes = u2(at + 6)
        at += 8
        for _ in range(attributes):
            at += 6 + int.from_bytes(b[at + 2:at + 6], 'big')
b = b.replace(b'RuntimeInvisibleParameterAnnotations', b'RuntimeInvisibleParameterAnnotationX')
open(path, 'wb').write(b)
