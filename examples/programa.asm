; Suma 5+4+3+2+1 en $t1, la guarda en la pila y la vuelve a leer
ADDI $t0,$zero,5 ; contador
ADDI $t1,$zero,0
ADD $t1,$t1,$t0
ADDI $t0,$t0,-1
BNE $t0,$zero,-3 ; vuelve al ADD
SW $t1,0($sp)
LW $t2,0($sp)
SLL $t2,$t2,2
J 8 ; se queda en este salto
