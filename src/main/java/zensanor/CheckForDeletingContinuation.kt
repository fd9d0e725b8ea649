package zensanor
